/*
 * A callback that receives a raw List result through onResult.
 */
package webbridge;

import java.util.List;

public interface ResultListener {
    void onResult(List list);
}
