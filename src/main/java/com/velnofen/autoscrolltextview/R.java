package com.velnofen.autoscrolltextview;

public final class R {
    private R() {}

    public static final class anim {
        public static final int push_up_in=0x7f01003f;
        public static final int push_up_out=0x7f010040;

        private anim() {}
    }
}
