/*
 * Groups attribute resource ids into named int arrays. A caller finds an id by its index within an
 * array, so each array's order is fixed. Every array is in ascending order. Inserting an id shifts
 * the index of every entry after it. The first id of shapeAttrIds also opens viewAttrIds.
 */
package res.attrs;

public abstract class ResourceAttrIds {

    /**
     * Five ids. The last two have far larger values than the first three.
     */
    public static final int[] viewAttrIds = new int[]{
            16843173,
            16843551,
            16844359,
            2130968633,
            2130969300
    };

    public static final int[] textAttrIds = new int[]{
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969137,
            2130969138
    };

    public static final int[] colorAttrIds = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969130,
            2130969139,
            2130969140,
            2130969141,
            2130969965
    };

    /**
     * Twelve ids, the largest of these arrays.
     */
    public static final int[] sizeAttrIds = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Two ids. The first also appears in viewAttrIds.
     */
    public static final int[] shapeAttrIds = new int[]{
            16843173,
            16844052
    };

}
