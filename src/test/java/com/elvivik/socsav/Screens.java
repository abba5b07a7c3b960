package com.elvivik.socsav;

import android.app.Activity;

import java.io.File;

/** Test help: a picture of an activity's window under target/screens/, to look at. */
public final class Screens {
    private Screens() {
    }

    public static File write(Activity activity, String name) throws Exception {
        return Launch.write(activity, new File("target/screens/" + name + ".png"));
    }
}
