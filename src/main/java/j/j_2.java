package j;

import base.BaseActivity;

/** The base of the secondary screens. */
public class j_2 extends BaseActivity {
}
