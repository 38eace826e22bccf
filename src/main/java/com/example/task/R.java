package com.example.task;

public final class R {

    public static final class attr {
        public static final int enabled = 2130772180;
        public static final int hint = 2130772178;
        public static final int ispwd = 2130772179;
        public static final int src = 2130772182;
        public static final int text = 2130772181;
        public static final int txt = 2130772177;
    }

    public static final class color {
        public static final int color_bgborder = 2131099706;
        public static final int color_btnok = 2131099708;
        public static final int color_pwdbg = 2131099707;
    }

    public static final class dimen {
        public static final int albumitem_content_height = 2131165260;
        public static final int albumitem_height = 2131165259;
        public static final int albumitem_image_height = 2131165261;
        public static final int checkbox_height = 2131165262;
        public static final int collection_photo_toolbar_height = 2131165268;
        public static final int layout_title_content_heigh = 2131165264;
        public static final int layout_title_heigh = 2131165263;
        public static final int layout_title_mini_textsize = 2131165265;
        public static final int sticky_item_horizontalSpacing = 2131165266;
        public static final int sticky_item_verticalSpacing = 2131165267;
    }

    public static final class drawable {
        public static final int back = 2130837580;
        public static final int bg_dark_translucent = 2130837585;
        public static final int btn_delete_selector = 2130837599;
        public static final int btn_ok = 2130837601;
        public static final int clear = 2130837603;
        public static final int ic_launcher = 2130837620;
        public static final int ic_title_btn_back = 2130837625;
        public static final int sign = 2130837631;
        public static final int title_bar_delete_button_down = 2130837634;
        public static final int title_bar_delete_button_normal = 2130837635;
    }

    public static final class id {
        public static final int Content_Layout = 2131296358;
        public static final int btn_Ok = 2131296452;
        public static final int btn_back = 2131296461;
        public static final int btn_cancle = 2131296367;
        public static final int btn_ok = 2131296366;
        public static final int content = 2131296365;
        public static final int del = 2131296460;
        public static final int edit_result = 2131296363;
        public static final int edit_txt = 2131296373;
        public static final int gridView1 = 2131296359;
        public static final int hl_head_ar = 2131296341;
        public static final int ibtn_back = 2131296453;
        public static final int ibtn_clear = 2131296372;
        public static final int id_viewpager = 2131296447;
        public static final int imageView1 = 2131296375;
        public static final int iv_back_vb = 2131296343;
        public static final int lineedit_txt = 2131296406;
        public static final int mivew = 2131296377;
        public static final int mtitlebar = 2131296360;
        public static final int mtv = 2131296378;
        public static final int rlyout = 2131296405;
        public static final int rlyout_back = 2131296394;
        public static final int tvCWJ = 2131296451;
        public static final int tv_commit = 2131296361;
        public static final int tv_name = 2131296393;
        public static final int tv_result = 2131296362;
        public static final int tv_title = 2131296364;
        public static final int tv_title_vb = 2131296344;
        public static final int tv_txt = 2131296374;
        public static final int tview_content = 2131296450;
        public static final int tview_name = 2131296448;
        public static final int tview_time = 2131296449;
    }

    public static final class layout {
        public static final int activity_main = 2130903065;
        public static final int index_view = 2130903075;
        public static final int multilineedit_view = 2130903083;
        public static final int text_view = 2130903106;
        public static final int titlebar = 2130903107;
        public static final int vp = 2130903111;
        public static final int commit_main = 2130903069;
        public static final int griditem_addpic = 2130903073;
        public static final int taskdetails_main = 2130903105;
        public static final int edit_view = 2130903072;
        public static final int customdialogaler = 2130903070;
    }

    public static final class string {
        public static final int app_name = 2131361812;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427646;
        public static final int AppTheme = 2131427647;
    }

    public static final class styleable {
        public static final int EditTextView_enabled = 3;
        public static final int EditTextView_hint = 1;
        public static final int EditTextView_ispwd = 2;
        public static final int EditTextView_txt = 0;
        public static final int modlue_src = 1;
        public static final int modlue_text = 0;
        public static final int[] EditTextView = {com.example.task.R.attr.txt, com.example.task.R.attr.hint, com.example.task.R.attr.ispwd, com.example.task.R.attr.enabled};
        public static final int[] modlue = {com.example.task.R.attr.text, com.example.task.R.attr.src};
    }
}
