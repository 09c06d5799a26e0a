package main.wowTalkies.com.customstickers;

public final class R {
  private R() {}

  public static final class array {

    public static final int com_google_android_gms_fonts_certs = 2113994752;

    public static final int com_google_android_gms_fonts_certs_dev = 2113994753;

    public static final int com_google_android_gms_fonts_certs_prod = 2113994754;

    private array() {}
  }

  public static final class color {

    public static final int black = 2114060288;

    public static final int black_overlay = 2114060289;

    public static final int blue_color_picker = 2114060290;

    public static final int brown_color_picker = 2114060291;

    public static final int green_color_picker = 2114060292;

    public static final int orange_color_picker = 2114060293;

    public static final int red_color_picker = 2114060294;

    public static final int red_orange_color_picker = 2114060295;

    public static final int sky_blue_color_picker = 2114060296;

    public static final int tool_bg = 2114060297;

    public static final int violet_color_picker = 2114060298;

    public static final int white = 2114060299;

    public static final int yellow_color_picker = 2114060300;

    public static final int yellow_green_color_picker = 2114060301;

    private color() {}
  }

  public static final class dimen {

    public static final int activity_horizontal_margin = 2114125824;

    public static final int activity_vertical_margin = 2114125825;

    public static final int editor_size = 2114125826;

    public static final int fab_margin = 2114125827;

    public static final int large_margin = 2114125828;

    public static final int normal_margin = 2114125829;

    private dimen() {}
  }

  public static final class drawable {

    public static final int ic_switch_camera_white_48dp = 2114191360;

    public static final int ic_switch_camera_white_48dp_inset = 2114191361;

    private drawable() {}
  }

  public static final class id {

    public static final int control = 2114256896;

    public static final int faceSave = 2114256897;

    public static final int facingSwitch = 2114256898;

    public static final int fireFaceOverlay = 2114256899;

    public static final int firePreview = 2114256900;

    public static final int fireTopLayout = 2114256901;

    public static final int pbarfacedetect = 2114256902;

    public static final int rellaysketchy = 2114256903;

    public static final int sketch1 = 2114256904;

    public static final int spinner = 2114256905;

    public static final int text = 2114256906;

    public static final int tvinprogress = 2114256907;

    public static final int tvsketch = 2114256908;

    private id() {}
  }

  public static final class layout {

    public static final int activity_live_preview = 2114322432;

    public static final int activity_static_image_processing = 2114322433;

    public static final int choose_face_dialog = 2114322434;

    public static final int content_static_image_processing = 2114322435;

    public static final int detecing_faces_alert = 2114322436;

    public static final int toggle_style = 2114322437;

    private layout() {}
  }

  public static final class string {

    public static final int label_adjust = 2114387968;

    public static final int label_brush = 2114387969;

    public static final int label_emoji = 2114387970;

    public static final int label_eraser = 2114387971;

    public static final int label_filter = 2114387972;

    public static final int label_sticker = 2114387973;

    public static final int label_text = 2114387974;

    public static final int pref_key_camera_live_viewport = 2114387975;

    public static final int pref_key_info_hide = 2114387976;

    public static final int title_activity_filter_sticker_test = 2114387977;

    public static final int title_activity_live_preview = 2114387978;

    private string() {}
  }

  public static final class style {

    public static final int AppTheme = 2114453504;

    public static final int AppTheme_AppBarOverlay = 2114453505;

    public static final int AppTheme_NoActionBar = 2114453506;

    public static final int AppTheme_PopupOverlay = 2114453507;

    public static final int EditText = 2114453508;

    public static final int FullscreenActionBarStyle = 2114453509;

    public static final int FullscreenTheme = 2114453510;

    public static final int MaterialTheme = 2114453511;

    public static final int MaterialTheme_AppBarOverlay = 2114453512;

    public static final int MaterialTheme_PopupOverlay = 2114453513;

    private style() {}
  }
}
