/*
 * Holds int constants grouped by resource kind in nested classes. The phone-call activity passes
 * LayoutIds to setContentView, ViewIds to findViewById and StringIds to getString, so each value
 * must equal the id the app's packaged resources use for that name. Every field is a static final
 * int set from a literal, so Java inlines the value into calling classes at compile time. A change
 * here takes effect only after those callers are recompiled.
 */
package com.belmenia;

/**
 * Resource ids of the Carnival SDK, grouped by resource type.
 */
public final class CarnivalResources {

  /**
   * Layout ids. carnival_activity_phone_call is the layout the phone-call activity inflates in
   * onCreate; a wrong value makes setContentView throw Resources.NotFoundException or inflate some
   * other layout.
   */
  public static final class LayoutIds {
    public static final int carnival_activity_phone_call = 2130903080;
    public static final int carnival_activity_stream = 2130903081;
    public static final int carnival_view_message = 2130903082;
  }

  /**
   * Holds a single id named message, kept in its own group apart from the layout, string and view
   * ids.
   */
  public static final class MessageIds {
    public static final int message = 2131755010;
  }

  /**
   * String ids resolved with getResources().getString. The call-status entries supply the
   * connecting and connected texts the phone-call activity shows after the accept button is
   * pressed.
   */
  public static final class StringIds {
    public static final int carnival_accept_call = 2131165334;
    public static final int carnival_call_error = 2131165335;
    public static final int carnival_call_name_demo = 2131165336;
    public static final int carnival_call_status_connected = 2131165337;
    public static final int carnival_call_status_connecting = 2131165338;
    public static final int carnival_call_status_disconnected = 2131165339;
    public static final int carnival_call_status_incoming = 2131165340;
    public static final int carnival_call_subtitle = 2131165341;
    public static final int carnival_cancel = 2131165342;
    public static final int carnival_decline_call = 2131165343;
    public static final int carnival_delete_message = 2131165344;
    public static final int carnival_delete_message_failed = 2131165345;
    public static final int carnival_delete_message_question = 2131165346;
    public static final int carnival_deleting_message = 2131165347;
    public static final int carnival_error_carnival_not_started = 2131165348;
    public static final int carnival_message = 2131165349;
    public static final int carnival_message_image = 2131165350;
    public static final int carnival_messages = 2131165351;
    public static final int carnival_ok = 2131165352;
    public static final int carnival_something_went_wrong = 2131165353;
    public static final int carnival_try_again = 2131165354;
    /**
     * The common_ entries are grouped with the SDK's own carnival_ strings, but their values do
     * not continue that sequence, so each one must be checked on its own against the packaged
     * resources.
     */
    public static final int common_google_play_services_enable_button = 2131165221;
    public static final int common_google_play_services_enable_text = 2131165222;
    public static final int common_google_play_services_enable_title = 2131165223;
    public static final int common_google_play_services_install_button = 2131165224;
    public static final int common_google_play_services_install_title = 2131165226;
    public static final int common_google_play_services_notification_ticker = 2131165227;
    public static final int common_google_play_services_unknown_issue = 2131165228;
    public static final int common_google_play_services_unsupported_text = 2131165229;
    public static final int common_google_play_services_update_button = 2131165230;
    public static final int common_google_play_services_update_text = 2131165231;
    public static final int common_google_play_services_update_title = 2131165232;
    public static final int common_google_play_services_updating_text = 2131165233;
    public static final int common_google_play_services_wear_update_text = 2131165234;
    public static final int common_open_on_phone = 2131165235;
    public static final int common_signin_button_text = 2131165236;
    public static final int common_signin_button_text_long = 2131165237;
  }

  /**
   * View ids passed to findViewById, listed in no particular order. The phone-call activity looks
   * up six of them: callerNameTextView, callStatusTextView, callAcceptButton, callDeclineButton,
   * gradientImageView and videoView.
   */
  public static final class ViewIds {
    public static final int menu_item_share = 2131624537;
    public static final int bodyTextView = 2131624174;
    public static final int auto = 2131623979;
    public static final int callSubtitleTextView = 2131624165;
    public static final int adjust_height = 2131624020;
    public static final int adjust_width = 2131624021;
    public static final int dark = 2131624040;
    public static final int gradientImageView = 2131624162;
    public static final int light = 2131624041;
    public static final int interactionButton = 2131624175;
    public static final int callAcceptButton = 2131624168;
    public static final int callDeclineButton = 2131624169;
    public static final int errorLayout = 2131624171;
    public static final int callerNameTextView = 2131624164;
    public static final int callStatusTextView = 2131624166;
    public static final int optionsContainer = 2131624161;
    public static final int icon_only = 2131624037;
    public static final int videoView = 2131624160;
    public static final int call_header_container = 2131624163;
    public static final int none = 2131623962;
    public static final int standard = 2131624038;
    public static final int thumbnailImageView = 2131624173;
    public static final int titleTextView = 2131624172;
    public static final int webView = 2131624170;
    public static final int linearLayout = 2131624167;
    public static final int wide = 2131624039;
  }
}
