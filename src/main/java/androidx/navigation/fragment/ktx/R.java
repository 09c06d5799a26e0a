package androidx.navigation.fragment.ktx;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int action = 0x7b030000;

    public static final int argType = 0x7b030001;

    public static final int data = 0x7b030002;

    public static final int dataPattern = 0x7b030003;

    public static final int defaultNavHost = 0x7b030004;

    public static final int destination = 0x7b030005;

    public static final int enterAnim = 0x7b030006;

    public static final int exitAnim = 0x7b030007;

    public static final int graph = 0x7b030008;

    public static final int launchSingleTop = 0x7b030009;

    public static final int mimeType = 0x7b03000a;

    public static final int navGraph = 0x7b03000b;

    public static final int nullable = 0x7b03000c;

    public static final int popEnterAnim = 0x7b03000d;

    public static final int popExitAnim = 0x7b03000e;

    public static final int popUpTo = 0x7b03000f;

    public static final int popUpToInclusive = 0x7b030010;

    public static final int startDestination = 0x7b030011;

    public static final int targetPackage = 0x7b030012;

    public static final int uri = 0x7b030013;
  }

  public static final class id {
    private id() {}

    public static final int nav_controller_view_tag = 0x7b050007;

    public static final int nav_host_fragment_container = 0x7b050009;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ActivityNavigator = {0x01010003, 0x7b030000, 0x7b030002, 0x7b030003, 0x7b030012};

    public static final int ActivityNavigator_action = 1;

    public static final int ActivityNavigator_android_name = 0;

    public static final int ActivityNavigator_data = 2;

    public static final int ActivityNavigator_dataPattern = 3;

    public static final int ActivityNavigator_targetPackage = 4;

    public static final int[] DialogFragmentNavigator = {0x01010003};

    public static final int DialogFragmentNavigator_android_name = 0;

    public static final int[] FragmentNavigator = {0x01010003};

    public static final int FragmentNavigator_android_name = 0;

    public static final int[] NavAction = {0x010100d0, 0x7b030005, 0x7b030006, 0x7b030007, 0x7b030009, 0x7b03000d, 0x7b03000e, 0x7b03000f, 0x7b030010};

    public static final int NavAction_android_id = 0;

    public static final int NavAction_destination = 1;

    public static final int NavAction_enterAnim = 2;

    public static final int NavAction_exitAnim = 3;

    public static final int NavAction_launchSingleTop = 4;

    public static final int NavAction_popEnterAnim = 5;

    public static final int NavAction_popExitAnim = 6;

    public static final int NavAction_popUpTo = 7;

    public static final int NavAction_popUpToInclusive = 8;

    public static final int[] NavArgument = {0x01010003, 0x010101ed, 0x7b030001, 0x7b03000c};

    public static final int NavArgument_android_defaultValue = 1;

    public static final int NavArgument_android_name = 0;

    public static final int NavArgument_argType = 2;

    public static final int NavArgument_nullable = 3;

    public static final int[] NavDeepLink = {0x010104ee, 0x7b030000, 0x7b03000a, 0x7b030013};

    public static final int NavDeepLink_action = 1;

    public static final int NavDeepLink_android_autoVerify = 0;

    public static final int NavDeepLink_mimeType = 2;

    public static final int NavDeepLink_uri = 3;

    public static final int[] NavGraphNavigator = {0x7b030011};

    public static final int NavGraphNavigator_startDestination = 0;

    public static final int[] NavHost = {0x7b03000b};

    public static final int NavHost_navGraph = 0;

    public static final int[] NavHostFragment = {0x7b030004};

    public static final int NavHostFragment_defaultNavHost = 0;

    public static final int[] NavInclude = {0x7b030008};

    public static final int NavInclude_graph = 0;

    public static final int[] Navigator = {0x01010001, 0x010100d0};

    public static final int Navigator_android_id = 1;

    public static final int Navigator_android_label = 0;
  }
}
