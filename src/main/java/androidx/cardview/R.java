package androidx.cardview;


public final class R {


   
    private R() {}

    public static final class attr {

        public static final int cardBackgroundColor=0x7f030092;
        public static final int cardCornerRadius=0x7f030093;
        public static final int cardElevation=0x7f030094;
        public static final int cardMaxElevation=0x7f030096;
        public static final int cardPreventCornerOverlap=0x7f030097;
        public static final int cardUseCompatPadding=0x7f030098;
        public static final int cardViewStyle=0x7f030099;
        public static final int contentPadding=0x7f0300e9;
        public static final int contentPaddingBottom=0x7f0300ea;
        public static final int contentPaddingLeft=0x7f0300eb;
        public static final int contentPaddingRight=0x7f0300ec;
        public static final int contentPaddingTop=0x7f0300ed;


        private attr() {}
    }

    public static final class color {
        public static final int cardview_dark_background=0x7f0500ba;
        public static final int cardview_light_background=0x7f0500bb;
        public static final int cardview_shadow_end_color=0x7f0500bc;
        public static final int cardview_shadow_start_color=0x7f0500bd;
        private color() {}
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow=0x7f06034a;
        public static final int cardview_default_elevation=0x7f06034b;
        public static final int cardview_default_radius=0x7f06034c;
        private dimen() {}
    }

    public static final class style {
        public static final int Base_CardView=0x7f0f000e;
        public static final int CardView=0x7f0f00e1;
        public static final int CardView_Dark=0x7f0f00e2;
        public static final int CardView_Light=0x7f0f00e3;


        private style() {}
    }

    public static final class styleable {
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f030092, 0x7f030093,
            0x7f030094, 0x7f030096, 0x7f030097, 0x7f030098,
            0x7f0300e9, 0x7f0300ea, 0x7f0300eb, 0x7f0300ec,
            0x7f0300ed
        };
        public static final int CardView_android_minHeight=1;
        public static final int CardView_android_minWidth=0;
        public static final int CardView_cardBackgroundColor=2;
        public static final int CardView_cardCornerRadius=3;
        public static final int CardView_cardElevation=4;
        public static final int CardView_cardMaxElevation=5;
        public static final int CardView_cardPreventCornerOverlap=6;
        public static final int CardView_cardUseCompatPadding=7;
        public static final int CardView_contentPadding=8;
        public static final int CardView_contentPaddingBottom=9;
        public static final int CardView_contentPaddingLeft=10;
        public static final int CardView_contentPaddingRight=11;
        public static final int CardView_contentPaddingTop=12;


        private styleable() {}
    }

}
