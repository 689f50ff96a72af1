package com.app.choumei.hairstyle;

public final class R {
    public static final class styleable {
        public static final int[] AbsListView = { 2130771974, 2130771975, 2130771976, 2130771977, 2130771978,
                2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984
        };
        public static final int[] BezelImageView = { 2130771985, 2130771986, 2130771987
        };
        public static final int AbsListView_choiceMode = 9;
        public static final int AbsListView_fastScrollAlwaysVisible = 10;
        public static final int AbsListView_fastScrollEnabled = 7;
        public static final int AbsListView_xsmoothScrollbar = 8;
        public static final int AbsListView_xstackFromBottom = 2;
        public static final int AbsListView_textFilterEnabled = 4;
        public static final int AbsListView_xtranscriptMode = 5;
        public static final int AbsListView_xcacheColorHint = 6;
        public static final int AbsListView_xdrawSelectorOnTop = 1;
        public static final int AbsListView_xlistSelector = 0;
        public static final int BezelImageView_desaturateOnPress = 2;
        public static final int AbsListView_xscrollingCache = 3;
        public static final int BezelImageView_borderDrawable = 1;
        public static final int[] PullToZoomView = { 2130771997, 2130771998, 2130771999, 2130772000
        };
        public static final int PullToZoomView_headerView = 0x00000000;
        public static final int PullToZoomView_isHeaderParallax = 0x00000003;
        public static final int BezelImageView_maskDrawable = 0x00000000;
        public static final int PullToZoomView_zoomView = 0x00000002;
        public static final int PullToZoomView_contentView = 0x00000001;
        public static final int[] RoundedImageView = { android.R.attr.scaleType,
                2130772006, 2130772007,
                2130772008, 2130772009, 2130772010
        };
        public static final int RoundedImageView_mutate_background = 4;
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int[] PinterestLikeAdapterView = { 2130771993, 2130771994, 2130771995, 2130771996
        };
        public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
        public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
        public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
        public static final int RoundedImageView_oval = 5;
        public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
        public static final int[] RefreshListView = { 2130772002, 2130772003, 2130772004, 2130772005
        };
        public static final int RefreshListView_use_more_view = 3;
        public static final int RefreshListView_head_refresh_view_state = 0;
        public static final int RoundedImageView_border_color = 3;
        public static final int RefreshListView_more_view_state = 1;
        public static final int RoundedImageView_border_width = 2;
        public static final int RefreshListView_auto_load_more = 2;
        public static final int RoundedImageView_corner_radius = 1;
        public static final int[] ListView = { 2130771988, 2130771989,
                2130771990, 2130771991,
                2130771992
        };
        public static final int ListView_headerDividersEnabled = 1;
        public static final int ListView_overScrollHeader = 3;
        public static final int ListView_footerDividersEnabled = 2;
        public static final int ListView_dividerHeight = 0;
        public static final int[] ViewPagerIndicator = {};
        public static final int ListView_overScrollFooter = 4;
        public static final int[] RayLayout = { 2130772001
        };
        public static final int RayLayout_leftHolderWidth = 0;
        public static final int[] View = { 2130772011, 2130772012, 2130772013, 2130772014,
                2130772015, 2130772016, 2130772017,
                2130772018, 2130772019, 2130772020,
                2130772021, 2130772022, 2130772023,
                2130772024, 2130772025, 2130772026,
                2130772027, 2130772028,
                2130772029, 2130772030, 2130772031,
                2130772032, 2130772033,
                2130772034, 2130772035,
                2130772036, 2130772037,
                2130772038, 2130772039,
                2130772040, 2130772041,
                2130772042, 2130772043, 2130772044,
                2130772045, 2130772046, 2130772047,
                2130772048, 2130772049, 2130772050,
                2130772051, 2130772052,
                2130772053, 2130772054, 2130772055,
                2130772056, 2130772057,
                2130772058, 2130772059, 2130772060,
                2130772061, 2130772062, 2130772063,
                2130772064, 2130772065, 2130772066,
                2130772067, 2130772068, 2130772069,
                2130772070, 2130772071, 2130772072,
                2130772073, 2130772074,
                2130772075, 2130772076,
                2130772077
        };
        public static final int View_longClickable = 37;
        public static final int View_verticalScrollbarPosition = 60;
        public static final int View_rotationX = 56;
        public static final int View_rotationY = 57;
        public static final int View_textAlignment = 64;
        public static final int View_translationX = 51;
        public static final int View_scaleY = 59;
        public static final int View_minHeight = 43;
        public static final int View_nextFocusDown = 34;
        public static final int View_scrollY = 3;
        public static final int View_clickable = 36;
        public static final int View_scrollbarThumbVertical = 23;
        public static final int View_nextFocusForward = 35;
        public static final int View_transformPivotX = 53;
        public static final int View_rotation = 55;
        public static final int View_scrollbarTrackVertical = 25;
        public static final int View_scrollX = 2;
        public static final int View_keepScreenOn = 41;
        public static final int View_isScrollContainer = 17;
        public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
        public static final int View_accessibilityFocusable = 66;
        public static final int View_importantForAccessibility = 65;
        public static final int View_translationY = 52;
        public static final int View_tag = 1;
        public static final int View_padding = 4;
        public static final int View_fadeScrollbars = 18;
        public static final int View_scrollbarSize = 21;
        public static final int View_alpha = 50;
        public static final int View_saveEnabled = 38;
        public static final int View_scrollbarDefaultDelayBeforeFade = 20;
        public static final int View_fadingEdgeLength = 30;
        public static final int View_onClick = 48;
        public static final int View_minWidth = 44;
        public static final int View_id = 0;
        public static final int View_scrollbarTrackHorizontal = 24;
        public static final int View_contentDescription = 47;
        public static final int View_duplicateParentState = 42;
        public static final int View_layoutDirection = 62;
        public static final int View_scaleX = 58;
        public static final int View_scrollbarThumbHorizontal = 22;
        public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
        public static final int View_transformPivotY = 54;
        public static final int View_fadingEdge = 28;
        public static final int View_nextFocusLeft = 31;
        public static final int View_nextFocusRight = 32;
        public static final int View_focusable = 11;
        public static final int View_hapticFeedbackEnabled = 46;
        public static final int View_paddingLeft = 0x00000005;
        public static final int View_overScrollMode = 49;
        public static final int View_paddingBottom = 8;
        public static final int View_fitsSystemWindows = 14;
        public static final int View_soundEffectsEnabled = 45;
        public static final int View_paddingEnd = 10;
        public static final int View_paddingRight = 7;
        public static final int View_nextFocusUp = 33;
        public static final int View_requiresFadingEdge = 29;
        public static final int View_drawingCacheQuality = 40;
        public static final int View_textDirection = 63;
        public static final int View_layerType = 61;
        public static final int View_scrollbarFadeDuration = 19;
        public static final int View_paddingTop = 6;
        public static final int View_filterTouchesWhenObscured = 39;
        public static final int View_focusableInTouchMode = 12;
        public static final int View_visibility = 13;
        public static final int View_scrollbars = 15;
        public static final int View_scrollbarStyle = 16;
        public static final int View_paddingStart = 9;
    }

    public static final class style {
        public static final int DialogAnimationStyle = 2131099656;
        public static final int Gray2TextLabelV6 = 2131099657;
        public static final int Theme_UMDialog = 2131099685;
        public static final int TittleImage = 2131099687;
        public static final int ChooseItem = 2131099653;
        public static final int CircleBtn = 2131099655;
        public static final int PopActivity = 2131099679;
        public static final int PersonaldateText = 2131099677;
        public static final int MoreBlackText = 2131099663;
        public static final int Theme_UMDefault = 2131099684;
        public static final int TransparentGuide = 2131099690;
        public static final int ChooseStylistItemBtn = 2131099654;
        public static final int line_vertical = 2131099693;
        public static final int PersonaldataBlackText = 2131099675;
        public static final int PersonaldataGrayText = 2131099676;
        public static final int BlackText = 2131099652;
        public static final int PublishRewardBlackText = 2131099680;
        public static final int PublishRewardGrayText = 2131099681;
        public static final int ItemBtn = 2131099661;
        public static final int SaleBtnType1 = 2131099683;
        public static final int TittleTextView = 2131099688;
        public static final int popAnimation = 2131099700;
        public static final int MyFragmentMiddleText = 2131099666;
        public static final int MyFragmentBottomIcon = 2131099664;
        public static final int payeco_fullHeightDialog = 2131099695;
        public static final int NormalDialogAnimationStyle = 2131099674;
        public static final int MyFragmentMiddleUnReadText = 2131099667;
        public static final int GrayTextLabelV6 = 2131099659;
        public static final int ThemeLoginActivity = 2131099686;
        public static final int payeco_pluginNormalText = 2131099698;
        public static final int NormalBtnType3 = 2131099670;
        public static final int NormalBtnType2 = 2131099669;
        public static final int NormalBtnType1 = 2131099668;
        public static final int Transparent = 2131099689;
        public static final int LoginActivity = 2131099662;
        public static final int GrayText = 2131099658;
        public static final int line_horizontal = 2131099692;
        public static final int MyFragmentBottomText = 2131099665;
        public static final int NormalBtnType6 = 2131099673;
        public static final int NormalBtnType5 = 2131099672;
        public static final int HomeOvalTextBg = 2131099660;
        public static final int PinkText = 2131099678;
        public static final int RequireText = 2131099682;
        public static final int AgreementLightGrey = 2131099649;
        public static final int Black51Text28V6 = 2131099651;
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099650;
        public static final int NormalBtnType4 = 2131099671;
        public static final int choumei_no_border_edittext = 2131099691;
        public static final int payeco_datepPickDialog = 2131099694;
        public static final int payeco_keyboardButton = 2131099696;
        public static final int payeco_keyboardDigitButton_hx = 2131099697;
        public static final int payeco_pluginSpinnerButton = 2131099699;
        public static final int share_menu_style = 2131099701;
        public static final int umeng_socialize_action_bar_item_im = 2131099702;
        public static final int umeng_socialize_action_bar_item_tv = 2131099703;
        public static final int umeng_socialize_action_bar_itemlayout = 2131099704;
        public static final int umeng_socialize_dialog_anim_fade = 2131099705;
        public static final int umeng_socialize_dialog_animations = 2131099706;
        public static final int umeng_socialize_divider = 2131099707;
        public static final int umeng_socialize_edit_padding = 2131099708;
        public static final int umeng_socialize_list_item = 2131099709;
        public static final int umeng_socialize_popup_dialog = 2131099710;
        public static final int umeng_socialize_popup_dialog_anim = 2131099711;
        public static final int umeng_socialize_shareboard_animation = 2131099712;
    }

    public static final class string {
        public static final int about_me = 2131230748;
        public static final int account_balance = 2131230749;
        public static final int account_balance_init = 2131230750;
        public static final int action_view = 2131230751;
        public static final int activation_code = 2131230752;
        public static final int activation_code_succ = 2131230753;
        public static final int actived_activity = 2131230754;
        public static final int activity_succ = 2131230755;
        public static final int activity_title = 2131230756;
        public static final int add_duorenrenwu = 2131230757;
        public static final int add_to_shoppingcart = 2131230758;
        public static final int added_service_hint = 2131230759;
        public static final int added_service_num = 2131230760;
        public static final int agent_booking = 2131230761;
        public static final int agent_booking_1 = 2131230762;
        public static final int agreement = 2131230763;
        public static final int agreement_content1 = 2131230764;
        public static final int agreement_content2 = 2131230765;
        public static final int agreement_content3 = 2131230766;
        public static final int agreement_content4 = 2131230767;
        public static final int agreement_title = 2131230768;
        public static final int ai_powder_callup_reminder1 = 2131230769;
        public static final int ai_powder_callup_reminder2 = 2131230770;
        public static final int ai_powder_center_address = 2131230771;
        public static final int ai_powder_center_title = 2131230772;
        public static final int ai_self_experience_label = 2131230773;
        public static final int ai_self_introduction_label = 2131230774;
        public static final int ai_self_nationality_label = 2131230775;
        public static final int ai_server_times_label = 2131230776;
        public static final int ai_server_times_unit = 2131230777;
        public static final int album_complete = 2131230778;
        public static final int album_title = 2131230779;
        public static final int all_grade = 2131230780;
        public static final int all_order = 2131230781;
        public static final int all_real = 2131230782;
        public static final int alladdr = 2131230783;
        public static final int allappraise = 2131230784;
        public static final int allappraise_btn = 2131230785;
        public static final int allexcep = 2131230786;
        public static final int alread_tuikuang_unline = 2131230787;
        public static final int alread_unused = 2131230788;
        public static final int amount = 2131230789;
        public static final int app_name = 2131230790;
        public static final int apparis_more = 2131230791;
        public static final int apply_refund = 2131230792;
        public static final int apply_refund_cause = 2131230793;
        public static final int apply_refund_cause1 = 2131230794;
        public static final int arrangstylist = 2131230795;
        public static final int articleCodeId = 2131230796;
        public static final int artificer_info = 2131230797;
        public static final int atleast = 2131230798;
        public static final int back_home = 2131230799;
        public static final int back_to_choumei = 2131230800;
        public static final int back_to_choumei_time = 2131230801;
        public static final int back_to_edit = 2131230802;
        public static final int backface = 2131230803;
        public static final int balance_pay = 2131230804;
        public static final int ban_yong_jiu_tittle = 2131230805;
        public static final int bannerUrl = 2131230806;
        public static final int banner_title_1 = 2131230807;
        public static final int banner_title_2 = 2131230808;
        public static final int beautyCenter_address = 2131230809;
        public static final int beauty_latitude = 2131230810;
        public static final int beauty_longitude = 2131230811;
        public static final int beauty_process = 2131230812;
        public static final int beauty_title = 2131230813;
        public static final int book_count = 2131230814;
        public static final int book_hint = 2131230815;
        public static final int book_hint_dai_yuyue = 2131230816;
        public static final int booking = 2131230817;
        public static final int bookingHome = 2131230818;
        public static final int bookingHome_no_booker_reminder = 2131230819;
        public static final int bookingHome_no_booking_phone = 2131230820;
        public static final int bookingHome_no_complete_info = 2131230821;
        public static final int bookingHome_no_invite_17003 = 2131230822;
        public static final int bookingHome_no_invite_code = 2131230823;
        public static final int bookingHome_no_item_reminder = 2131230824;
        public static final int bookingHome_no_time_reminder = 2131230825;
        public static final int bookingTimeReminder = 2131230826;
        public static final int bookingTimeTitle = 2131230827;
        public static final int booking_beauty_center_address = 2131230828;
        public static final int booking_beauty_center_name = 2131230829;
        public static final int booking_choose_payment_type = 2131230830;
        public static final int booking_complete_info_remainder = 2131230831;
        public static final int booking_complete_invite_label = 2131230832;
        public static final int booking_confirm = 2131230833;
        public static final int booking_confirm_amount_title = 2131230834;
        public static final int booking_confirm_error = 2131230835;
        public static final int booking_confirm_invite = 2131230836;
        public static final int booking_confirm_people = 2131230837;
        public static final int booking_confirm_phone = 2131230838;
        public static final int booking_confirm_time = 2131230839;
        public static final int booking_dean = 2131230840;
        public static final int booking_drawback = 2131230841;
        public static final int booking_ffa_reminder = 2131230842;
        public static final int booking_fix = 2131230843;
        public static final int booking_ignore = 2131230844;
        public static final int booking_info = 2131230845;
        public static final int booking_invite_person = 2131230846;
        public static final int booking_item = 2131230847;
        public static final int booking_money = 2131230848;
        public static final int booking_msg = 2131230849;
        public static final int booking_now = 2131230850;
        public static final int booking_number = 2131230851;
        public static final int booking_pay = 2131230852;
        public static final int booking_pay_amount_label = 2131230853;
        public static final int booking_payment_amount = 2131230854;
        public static final int booking_payment_time = 2131230855;
        public static final int booking_people = 2131230856;
        public static final int booking_peyment_info = 2131230857;
        public static final int booking_process = 2131230858;
        public static final int booking_result_bought_item = 2131230859;
        public static final int booking_result_error = 2131230860;
        public static final int booking_result_order_money = 2131230861;
        public static final int booking_result_order_phone = 2131230862;
        public static final int booking_result_ordernum = 2131230863;
        public static final int booking_result_success = 2131230864;
        public static final int booking_result_success_hint_1 = 2131230865;
        public static final int booking_result_success_hint_1_help = 2131230866;
        public static final int booking_result_tel_hint = 2131230867;
        public static final int booking_result_to_order = 2131230868;
        public static final int booking_service_label = 2131230869;
        public static final int booking_service_phone = 2131230870;
        public static final int booking_spm_reminder = 2131230871;
        public static final int booking_star_dean = 2131230872;
        public static final int booking_time = 2131230873;
        public static final int bookingdetail = 2131230874;
        public static final int bookingdetail_buy = 2131230875;
        public static final int bookingdetail_remainder = 2131230876;
        public static final int bookingdetail_remainders = 2131230877;
        public static final int bookingdetail_reminder_bottom = 2131230878;
        public static final int bookingdetail_reminder_top = 2131230879;
        public static final int bookingdetail_tel = 2131230880;
        public static final int bountyall = 2131230881;
        public static final int brauty_cache = 2131230882;
        public static final int bushe = 2131230883;
        public static final int buy_immediately = 2131230884;
        public static final int buy_succeed = 2131230885;
        public static final int call = 2131230886;
        public static final int camera = 2131230887;
        public static final int cancel = 2131230888;
        public static final int cancel_task = 2131230889;
        public static final int cancle = 2131230890;
        public static final int care_result = 2131230891;
        public static final int case1 = 2131230892;
        public static final int case2 = 2131230893;
        public static final int case3 = 2131230894;
        public static final int case4 = 2131230895;
        public static final int case5 = 2131230896;
        public static final int case6 = 2131230897;
        public static final int cash = 2131230898;
        public static final int category_browsable = 2131230899;
        public static final int category_default = 2131230900;
        public static final int change_evaluate = 2131230901;
        public static final int change_ok_1 = 2131230902;
        public static final int change_ok_2 = 2131230903;
        public static final int check_evaluate = 2131230904;
        public static final int choice_sty = 2131230905;
        public static final int choice_ta = 2131230906;
        public static final int choiceerror = 2131230907;
        public static final int choicexuqiu = 2131230908;

        public static final int UMAppUpdate  = 2131230720;
        public static final int UMBreak_Network  = 2131230721;
        public static final int UMDialog_InstallAPK  = 2131230722;
        public static final int UMGprsCondition  = 2131230723;
        public static final int UMIgnore  = 2131230724;
        public static final int UMNewVersion  = 2131230725;
        public static final int UMNotNow  = 2131230726;
        public static final int UMTargetSize  = 2131230727;
        public static final int UMToast_IsUpdating  = 2131230728;
        public static final int UMUpdateCheck  = 2131230747;
        public static final int UMUpdateContent  = 2131230729;
        public static final int UMUpdateNow  = 2131230730;
        public static final int UMUpdateSize  = 2131230731;
        public static final int UMUpdateTitle  = 2131230732;

        public static final int choose_ = 2131230909;
        public static final int choose_hairstyle = 2131230910;
        public static final int choose_image_empty = 2131230911;
        public static final int choose_max_images = 2131230912;
        public static final int choose_pay_method = 2131230913;
        public static final int choosezone = 2131230914;
        public static final int chosesu = 2131230915;
        public static final int chouemi_ticket_end_time = 2131230916;
        public static final int choumei_dingzhuang_center = 2131230917;
        public static final int choumei_dingzhuang_center_address = 2131230918;
        public static final int choumei_increase = 2131230919;
        public static final int choumei_increase_call_hint_1 = 2131230920;
        public static final int choumei_increase_call_hint_1_question = 2131230921;
        public static final int choumei_increase_call_hint_2 = 2131230922;
        public static final int choumei_o2o_price_title = 2131230923;
        public static final int choumei_price = 2131230924;
        public static final int choumei_price_msg = 2131230925;
        public static final int choumei_ticket = 2131230926;
        public static final int choumei_ticket_details_title = 2131230927;
        public static final int choumei_ticket_empty = 2131230928;
        public static final int choumei_ticket_expired = 2131230929;
        public static final int choumei_ticket_password = 2131230930;
        public static final int choumei_ticket_pwd = 2131230931;
        public static final int choumei_ticket_title = 2131230932;
        public static final int cm_beauty_addr = 2131230933;
        public static final int cm_beauty_name = 2131230934;
        public static final int cm_price_msg = 2131230935;
    }
}
