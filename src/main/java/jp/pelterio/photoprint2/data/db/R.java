package jp.pelterio.photoprint2.data.db;

public final class R {

    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 2130771996;

        private anim() {
        }
    }

    public static final class animator {
        public static final int fragment_close_enter = 2130837509;
        public static final int fragment_close_exit = 2130837510;
        public static final int fragment_fade_enter = 2130837511;
        public static final int fragment_fade_exit = 2130837512;
        public static final int fragment_open_enter = 2130837513;
        public static final int fragment_open_exit = 2130837514;

        private animator() {
        }
    }

    public static final class attr {
        public static final int alpha = 2130903093;
        public static final int font = 2130903635;
        public static final int fontProviderAuthority = 2130903637;
        public static final int fontProviderCerts = 2130903638;
        public static final int fontProviderFallbackQuery = 2130903639;
        public static final int fontProviderFetchStrategy = 2130903640;
        public static final int fontProviderFetchTimeout = 2130903641;
        public static final int fontProviderPackage = 2130903642;
        public static final int fontProviderQuery = 2130903643;
        public static final int fontProviderSystemFontFamily = 2130903644;
        public static final int fontStyle = 2130903645;
        public static final int fontVariationSettings = 2130903646;
        public static final int fontWeight = 2130903647;
        public static final int lStar = 2130903772;
        public static final int nestedScrollViewStyle = 2130904057;
        public static final int queryPatterns = 2130904140;
        public static final int shortcutMatchRequired = 2130904207;
        public static final int ttcIndex = 2130904515;

        private attr() {
        }
    }

    public static final class bool {
        public static final int enable_system_alarm_service_default = 2130968579;
        public static final int enable_system_foreground_service_default = 2130968580;
        public static final int enable_system_job_service_default = 2130968581;
        public static final int workmanager_test_configuration = 2130968583;

        private bool() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131034139;
        public static final int androidx_core_secondary_text_default_material_light = 2131034140;
        public static final int call_notification_answer_color = 2131034153;
        public static final int call_notification_decline_color = 2131034154;
        public static final int notification_action_color_filter = 2131035096;
        public static final int notification_icon_bg_color = 2131035097;
        public static final int ripple_material_light = 2131035108;
        public static final int secondary_text_default_material_light = 2131035110;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099736;
        public static final int compat_button_inset_vertical_material = 2131099737;
        public static final int compat_button_padding_horizontal_material = 2131099738;
        public static final int compat_button_padding_vertical_material = 2131099739;
        public static final int compat_control_corner_material = 2131099740;
        public static final int compat_notification_large_icon_max_height = 2131099741;
        public static final int compat_notification_large_icon_max_width = 2131099742;
        public static final int notification_action_icon_size = 2131100735;
        public static final int notification_action_text_size = 2131100736;
        public static final int notification_big_circle_margin = 2131100737;
        public static final int notification_content_margin_start = 2131100738;
        public static final int notification_large_icon_height = 2131100739;
        public static final int notification_large_icon_width = 2131100740;
        public static final int notification_main_column_padding_top = 2131100741;
        public static final int notification_media_narrow_margin = 2131100742;
        public static final int notification_right_icon_size = 2131100743;
        public static final int notification_right_side_padding_top = 2131100744;
        public static final int notification_small_icon_background_padding = 2131100745;
        public static final int notification_small_icon_size_as_large = 2131100746;
        public static final int notification_subtext_size = 2131100747;
        public static final int notification_top_pad = 2131100748;
        public static final int notification_top_pad_large_text = 2131100749;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_call_answer = 2131165365;
        public static final int ic_call_answer_low = 2131165366;
        public static final int ic_call_answer_video = 2131165367;
        public static final int ic_call_answer_video_low = 2131165368;
        public static final int ic_call_decline = 2131165369;
        public static final int ic_call_decline_low = 2131165370;
        public static final int notification_action_background = 2131165520;
        public static final int notification_bg = 2131165521;
        public static final int notification_bg_low = 2131165522;
        public static final int notification_bg_low_normal = 2131165523;
        public static final int notification_bg_low_pressed = 2131165524;
        public static final int notification_bg_normal = 2131165525;
        public static final int notification_bg_normal_pressed = 2131165526;
        public static final int notification_icon_background = 2131165527;
        public static final int notification_oversize_large_icon_bg = 2131165528;
        public static final int notification_template_icon_bg = 2131165529;
        public static final int notification_template_icon_low_bg = 2131165530;
        public static final int notification_tile_bg = 2131165531;
        public static final int notify_panel_notification_icon_bg = 2131165532;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131296272;
        public static final int accessibility_custom_action_0 = 2131296273;
        public static final int accessibility_custom_action_1 = 2131296274;
        public static final int accessibility_custom_action_10 = 2131296275;
        public static final int accessibility_custom_action_11 = 2131296276;
        public static final int accessibility_custom_action_12 = 2131296277;
        public static final int accessibility_custom_action_13 = 2131296278;
        public static final int accessibility_custom_action_14 = 2131296279;
        public static final int accessibility_custom_action_15 = 2131296280;
        public static final int accessibility_custom_action_16 = 2131296281;
        public static final int accessibility_custom_action_17 = 2131296282;
        public static final int accessibility_custom_action_18 = 2131296283;
        public static final int accessibility_custom_action_19 = 2131296284;
        public static final int accessibility_custom_action_2 = 2131296285;
        public static final int accessibility_custom_action_20 = 2131296286;
        public static final int accessibility_custom_action_21 = 2131296287;
        public static final int accessibility_custom_action_22 = 2131296288;
        public static final int accessibility_custom_action_23 = 2131296289;
        public static final int accessibility_custom_action_24 = 2131296290;
        public static final int accessibility_custom_action_25 = 2131296291;
        public static final int accessibility_custom_action_26 = 2131296292;
        public static final int accessibility_custom_action_27 = 2131296293;
        public static final int accessibility_custom_action_28 = 2131296294;
        public static final int accessibility_custom_action_29 = 2131296295;
        public static final int accessibility_custom_action_3 = 2131296296;
        public static final int accessibility_custom_action_30 = 2131296297;
        public static final int accessibility_custom_action_31 = 2131296298;
        public static final int accessibility_custom_action_4 = 2131296299;
        public static final int accessibility_custom_action_5 = 2131296300;
        public static final int accessibility_custom_action_6 = 2131296301;
        public static final int accessibility_custom_action_7 = 2131296302;
        public static final int accessibility_custom_action_8 = 2131296303;
        public static final int accessibility_custom_action_9 = 2131296304;
        public static final int action_container = 2131296327;
        public static final int action_divider = 2131296329;
        public static final int action_image = 2131296330;
        public static final int action_text = 2131296348;
        public static final int actions = 2131296352;
        public static final int async = 2131296381;
        public static final int blocking = 2131296398;
        public static final int chronometer = 2131296423;
        public static final int dialog_button = 2131296480;
        public static final int edit_text_id = 2131296506;
        public static final int forever = 2131296539;
        public static final int fragment_container_view_tag = 2131296540;
        public static final int hide_ime_id = 2131296560;
        public static final int icon = 2131296568;
        public static final int icon_group = 2131296571;
        public static final int info = 2131296586;
        public static final int italic = 2131296591;
        public static final int line1 = 2131296611;
        public static final int line3 = 2131296612;
        public static final int normal = 2131296717;
        public static final int notification_background = 2131296722;
        public static final int notification_main_column = 2131296723;
        public static final int notification_main_column_container = 2131296724;
        public static final int right_icon = 2131296811;
        public static final int right_side = 2131296812;
        public static final int special_effects_controller_view_tag = 2131296891;
        public static final int tag_accessibility_actions = 2131296921;
        public static final int tag_accessibility_clickable_spans = 2131296922;
        public static final int tag_accessibility_heading = 2131296923;
        public static final int tag_accessibility_pane_title = 2131296924;
        public static final int tag_compat_insets_dispatch = 2131296925;
        public static final int tag_on_apply_window_listener = 2131296926;
        public static final int tag_on_receive_content_listener = 2131296927;
        public static final int tag_on_receive_content_mime_types = 2131296928;
        public static final int tag_screen_reader_focusable = 2131296929;
        public static final int tag_state_description = 2131296930;
        public static final int tag_system_bar_state_monitor = 2131296931;
        public static final int tag_transition_group = 2131296932;
        public static final int tag_unhandled_key_event_manager = 2131296933;
        public static final int tag_unhandled_key_listeners = 2131296934;
        public static final int tag_window_insets_animation_callback = 2131296935;
        public static final int text = 2131296937;
        public static final int text2 = 2131296938;
        public static final int time = 2131296955;
        public static final int title = 2131296956;
        public static final int view_tree_disjoint_parent = 2131297010;
        public static final int view_tree_lifecycle_owner = 2131297011;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297012;
        public static final int view_tree_saved_state_registry_owner = 2131297013;
        public static final int view_tree_view_model_store_owner = 2131297014;
        public static final int visible_removing_fragment_view_tag = 2131297016;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361867;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131492898;
        public static final int ime_base_split_test_activity = 2131492921;
        public static final int ime_secondary_split_test_activity = 2131492922;
        public static final int notification_action = 2131493003;
        public static final int notification_action_tombstone = 2131493004;
        public static final int notification_template_custom_big = 2131493005;
        public static final int notification_template_icon_group = 2131493006;
        public static final int notification_template_part_chronometer = 2131493007;
        public static final int notification_template_part_time = 2131493008;

        private layout() {
        }
    }

    public static final class string {
        public static final int androidx_startup = 2131951645;
        public static final int call_notification_answer_action = 2131951658;
        public static final int call_notification_answer_video_action = 2131951659;
        public static final int call_notification_decline_action = 2131951660;
        public static final int call_notification_hang_up_action = 2131951661;
        public static final int call_notification_incoming_text = 2131951662;
        public static final int call_notification_ongoing_text = 2131951663;
        public static final int call_notification_screening_text = 2131951664;
        public static final int status_bar_notification_info_overflow = 2131952066;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017726;
        public static final int TextAppearance_Compat_Notification_Info = 2132017727;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017728;
        public static final int TextAppearance_Compat_Notification_Time = 2132017729;
        public static final int TextAppearance_Compat_Notification_Title = 2132017730;
        public static final int Widget_Compat_NotificationActionContainer = 2132018135;
        public static final int Widget_Compat_NotificationActionText = 2132018136;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] Capability = {R.attr.queryPatterns, R.attr.shortcutMatchRequired};
        public static final int Capability_queryPatterns = 0;
        public static final int Capability_shortcutMatchRequired = 1;
        public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFallbackQuery, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyProviderFallback = {R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily, R.attr.fontVariationSettings};
        public static final int FontFamilyProviderFallback_fontProviderQuery = 0;
        public static final int FontFamilyProviderFallback_fontProviderSystemFontFamily = 1;
        public static final int FontFamilyProviderFallback_fontVariationSettings = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] Fragment = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
        public static final int[] FragmentContainerView = {android.R.attr.name, android.R.attr.tag};
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int[] GradientColor = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }

    private R() {
    }
}
