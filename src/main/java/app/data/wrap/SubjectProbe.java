package app.data.wrap;

public abstract class SubjectProbe {

    public static final int ZERO = 0;

    // Type checks run once at class load; their results are not used.
    static {

        // Each line builds a throwaway instance, so the constructor runs twice at class load.
        boolean SUBJECT_BEHAVIOR = (Object) new io.reactivex.subjects.b_2() instanceof io.reactivex.subjects.d_2;
        boolean SUBJECT_PUBLISH = (Object) new io.reactivex.subjects.b_2() instanceof io.reactivex.subjects.d_2;
    }
}
