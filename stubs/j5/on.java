/* Stand-in for the mobile ads SDK (an ad service, not rebuilt): loads answer "no fill" unless a test sets AdStub.fill. */
package j5;

import java.util.ArrayList;
import java.util.List;

/** An ad request. */
public class on {
    public final List<String> testDeviceIds;

    public on(nn builder) {
        this.testDeviceIds = new ArrayList<>(builder.d);
    }
}
