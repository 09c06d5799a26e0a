package com.priviBex.filtereffects;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static final int nav_default_enter_anim = 2063663104;

        public static final int nav_default_exit_anim = 2063663105;

        public static final int nav_default_pop_enter_anim = 2063663106;

        public static final int nav_default_pop_exit_anim = 2063663107;
    }
    public static final class animator {
        private animator() {}

        public static final int nav_default_enter_anim = 2063728640;

        public static final int nav_default_exit_anim = 2063728641;

        public static final int nav_default_pop_enter_anim = 2063728642;

        public static final int nav_default_pop_exit_anim = 2063728643;
    }
    public static final class attr {
        private attr() {}

        public static final int action = 2063794176;

        public static final int argType = 2063794177;

        public static final int data = 2063794178;

        public static final int dataPattern = 2063794179;

        public static final int defaultNavHost = 2063794180;

        public static final int destination = 2063794181;

        public static final int enterAnim = 2063794182;

        public static final int exitAnim = 2063794183;

        public static final int graph = 2063794184;

        public static final int launchSingleTop = 2063794185;

        public static final int mimeType = 2063794186;

        public static final int navGraph = 2063794187;

        public static final int nullable = 2063794188;

        public static final int popEnterAnim = 2063794189;

        public static final int popExitAnim = 2063794190;

        public static final int popUpTo = 2063794191;

        public static final int popUpToInclusive = 2063794192;

        public static final int startDestination = 2063794193;

        public static final int targetPackage = 2063794194;

        public static final int uri = 2063794195;
    }
    public static final class dimen {
        private dimen() {}

        public static final int box_inset_layout_padding = 2063859712;

        public static final int fab_margin = 2063859713;

        public static final int inner_frame_layout_padding = 2063859714;
    }
    public static final class id {
        private id() {}

        public static final int FirstFragment = 2063925248;

        public static final int SecondFragment = 2063925249;

        public static final int action_FirstFragment_to_SecondFragment = 2063925250;

        public static final int action_SecondFragment_to_FirstFragment = 2063925251;

        public static final int linlayoutstatusupds = 2063925252;

        public static final int linlayoutstatusupds2 = 2063925253;

        public static final int linlayoutstatusupds3 = 2063925254;

        public static final int nav_controller_view_tag = 2063925255;

        public static final int nav_graph = 2063925256;

        public static final int nav_host_fragment_container = 2063925257;

        public static final int posterImageView1 = 2063925258;

        public static final int posterImageView2 = 2063925259;

        public static final int posterImageView3 = 2063925260;

        public static final int posterImageView4 = 2063925261;

        public static final int posterImageView5 = 2063925262;

        public static final int posterImageView6 = 2063925263;

        public static final int posterImageView7 = 2063925264;

        public static final int posterImageView8 = 2063925265;

        public static final int posterImageView9 = 2063925266;

        public static final int progressBarSearchImages = 2063925267;

        public static final int rellayimagewithname1 = 2063925268;

        public static final int rellayimagewithname2 = 2063925269;

        public static final int rellayimagewithname3 = 2063925270;

        public static final int rellayimagewithname4 = 2063925271;

        public static final int rellayimagewithname5 = 2063925272;

        public static final int rellayimagewithname6 = 2063925273;

        public static final int rellayimagewithname7 = 2063925274;

        public static final int rellayimagewithname8 = 2063925275;

        public static final int rellayimagewithname9 = 2063925276;

        public static final int searchAction = 2063925277;

        public static final int searchImages = 2063925278;

        public static final int searchImagesBlock = 2063925279;

        public static final int textforposter = 2063925280;

        public static final int tvpostername1 = 2063925281;

        public static final int tvpostername2 = 2063925282;

        public static final int tvpostername3 = 2063925283;

        public static final int tvpostername4 = 2063925284;

        public static final int tvpostername5 = 2063925285;

        public static final int tvpostername6 = 2063925286;

        public static final int tvpostername7 = 2063925287;

        public static final int tvpostername8 = 2063925288;

        public static final int tvpostername9 = 2063925289;

        public static final int tvsourcename1 = 2063925290;

        public static final int tvsourcename2 = 2063925291;

        public static final int tvsourcename3 = 2063925292;

        public static final int tvsourcename4 = 2063925293;

        public static final int tvsourcename5 = 2063925294;

        public static final int tvsourcename6 = 2063925295;

        public static final int tvsourcename7 = 2063925296;

        public static final int tvsourcename8 = 2063925297;

        public static final int tvsourcename9 = 2063925298;

        public static final int tvuseSearchImages = 2063925299;
    }
    public static final class integer {
        private integer() {}

        public static final int config_navAnimTime = 2063990784;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_search_images = 2064056320;

        public static final int choose_text_for_poster = 2064056321;
    }
    public static final class navigation {
        private navigation() {}

        public static final int nav_graph = 2064121856;
    }
    public static final class string {
        private string() {}

        public static final int first_fragment_label = 2064187392;

        public static final int hello_first_fragment = 2064187393;

        public static final int hello_second_fragment = 2064187394;

        public static final int hello_world = 2064187395;

        public static final int nav_app_bar_navigate_up_description = 2064187396;

        public static final int nav_app_bar_open_drawer_description = 2064187397;

        public static final int next = 2064187398;

        public static final int previous = 2064187399;

        public static final int second_fragment_label = 2064187400;

        public static final int title_activity_filter_effects_main = 2064187401;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] ActivityNavigator = { 16842755, 2063794176, 2063794178, 2063794179, 2063794194 };

        public static final int ActivityNavigator_action = 1;

        public static final int ActivityNavigator_android_name = 0;

        public static final int ActivityNavigator_data = 2;

        public static final int ActivityNavigator_dataPattern = 3;

        public static final int ActivityNavigator_targetPackage = 4;

        public static final int[] DialogFragmentNavigator = { 16842755 };

        public static final int DialogFragmentNavigator_android_name = 0;

        public static final int[] FragmentNavigator = { 16842755 };

        public static final int FragmentNavigator_android_name = 0;

        public static final int[] NavAction = { 16842960, 2063794181, 2063794182, 2063794183, 2063794185, 2063794189, 2063794190, 2063794191, 2063794192 };

        public static final int NavAction_android_id = 0;

        public static final int NavAction_destination = 1;

        public static final int NavAction_enterAnim = 2;

        public static final int NavAction_exitAnim = 3;

        public static final int NavAction_launchSingleTop = 4;

        public static final int NavAction_popEnterAnim = 5;

        public static final int NavAction_popExitAnim = 6;

        public static final int NavAction_popUpTo = 7;

        public static final int NavAction_popUpToInclusive = 8;

        public static final int[] NavArgument = { 16842755, 16843245, 2063794177, 2063794188 };

        public static final int NavArgument_android_defaultValue = 1;

        public static final int NavArgument_android_name = 0;

        public static final int NavArgument_argType = 2;

        public static final int NavArgument_nullable = 3;

        public static final int[] NavDeepLink = { 16844014, 2063794176, 2063794186, 2063794195 };

        public static final int NavDeepLink_action = 1;

        public static final int NavDeepLink_android_autoVerify = 0;

        public static final int NavDeepLink_mimeType = 2;

        public static final int NavDeepLink_uri = 3;

        public static final int[] NavGraphNavigator = { 2063794193 };

        public static final int NavGraphNavigator_startDestination = 0;

        public static final int[] NavHost = { 2063794187 };

        public static final int NavHost_navGraph = 0;

        public static final int[] NavHostFragment = { 2063794180 };

        public static final int NavHostFragment_defaultNavHost = 0;

        public static final int[] NavInclude = { 2063794184 };

        public static final int NavInclude_graph = 0;

        public static final int[] Navigator = { 16842753, 16842960 };

        public static final int Navigator_android_id = 1;

        public static final int Navigator_android_label = 0;
    }
}
