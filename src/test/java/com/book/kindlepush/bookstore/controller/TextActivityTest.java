/*
 * Checks that TextActivity shows the title and body its intent carries, reached from a book
 * detail's "more" link. It also checks that a destroyed TextActivity can be garbage-collected.
 */
package com.book.kindlepush.bookstore.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.book.kindlepush.AppTestBase;
import com.book.kindlepush.R;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TextActivityTest extends AppTestBase {

    @Test
    public void showsContentAndTitleFromTheIntent() {
        BookDetailActivity detail = SearchActivityTest.openDetail("雾港");
        // The "more" link opens the full introduction of the book found for the keyword.
        click(detail.findViewById(R.id.text_more));
        Activity text = Robolectric.buildActivity(TextActivity.class, nextStarted()).setup().get();

        assertEquals("雾港来信", ((TextView) text.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals("雾气笼罩的港口小城里，一封迟到二十年的信揭开了邮局旧案。",
                ((TextView) text.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void aClosedScreenIsReleased() {
        // Built without an intent, so the screen opens with no extras.
        ActivityController<TextActivity> controller = Robolectric.buildActivity(TextActivity.class).setup();
        WeakReference<TextActivity> text = new WeakReference<>(controller.get());
        controller.pause().stop().destroy();
        // Clearing the controller drops the test's own strong reference; while it is held, the
        // weak reference could not clear.
        controller = null;
        // Up to 20 rounds of gc and a wait give collection a chance before the reference is
        // checked.
        for (int i = 0; i < 20 && text.get() != null; i++) {
            System.gc();
            waitFor(() -> true);
        }
        assertNull(text.get());
    }
}
