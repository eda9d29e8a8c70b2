/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import java.util.ArrayList;
import java.util.List;

/** Ad request builder; d holds the test device ids. */
public class nn {
    public final List<String> d = new ArrayList<>();
}
