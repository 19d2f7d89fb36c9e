/*
 * Launches RegisterActivity through Robolectric's full setup and checks that the shared header
 * title view reads 注册, which shows the registration layout was inflated.
 */
package com.book.kindlepush.mine.controller;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTestBase {

    @Test
    public void showsTheRegisterLayout() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("注册", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());
    }
}
