/*
 * Exercises small helpers of the app in isolation: array membership, stream copying with optional
 * closing, the choice of set class by size, blank-string checks, a null-check helper, the material
 * checkbox tint and the two binder interfaces. In and Out are in-memory streams whose close() only
 * records the call, and In can be made to fail after its first read, so both the normal and
 * failing paths of copyStream can be checked for which streams end up closed. The binder tests
 * stay in one process: a local Stub and a plain Binder show what asInterface hands back, and an
 * anonymous Binder acts as the remote side of BundleService by reading and writing the parcel by
 * hand.
 */
package com.quavivia.powervpn.smartvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.FilterInputStream;
import java.util.HashSet;

import app.ads2.StringChecks;
import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrapperImpl;
import app.remote.BundleService;
import app.ui.MaterialCheckBox;
import app.util.ArrayUtils;
import app.util.NullChecker;
import app.util.SetFactory;
import app.util.StreamUtils;

public class LibraryTest extends AppHarness {
    /**
     * Holds the ten bytes "0123456789"; close() only sets a flag, so the test can inspect it
     * afterwards without releasing anything.
     */
    static class In extends FilterInputStream {
        boolean closed;
        final boolean fail;
        int reads;

        In(boolean fail) {
            super(new ByteArrayInputStream("0123456789".getBytes()));
            this.fail = fail;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            // The post-increment lets exactly one read through: on the first call reads is 0, so
            // the read proceeds and reads becomes 1; every later call sees 1 > 0 and throws.
            if (fail && reads++ > 0) {
                throw new IOException("read failed");
            }
            return super.read(b, off, len);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    static class Out extends ByteArrayOutputStream {
        boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void arrayUtils() {
        assertTrue(ArrayUtils.contains(new int[]{1, 2, 3}, 3));
        assertFalse(ArrayUtils.contains(new int[]{1, 2}, 3));
        assertTrue(ArrayUtils.containsElement(new String[]{"a", null}, null));
        assertFalse(ArrayUtils.containsElement(new String[]{"a"}, "b"));
        assertFalse(ArrayUtils.containsElement(null, "a"));
    }

    @Test
    public void copyStream() throws IOException {
        In in = new In(false);
        Out out = new Out();
        // A buffer of 3 does not divide 10, so the short last chunk must still count toward the
        // returned total of 10.
        assertEquals(10, StreamUtils.copyStream(in, out, false, 3));
        assertEquals("0123456789", out.toString());
        // With the close flag false, ownership stays with the caller and neither stream is closed.
        assertFalse(in.closed || out.closed);
        in = new In(false);
        out = new Out();
        StreamUtils.copyStream(in, out, true, 4);
        assertTrue(in.closed && out.closed);

        In failing = new In(true);
        Out target = new Out();
        // The IOException from In reaches the caller with its own message, and the next line shows
        // both streams are still closed on this failure path when the flag is true.
        assertEquals("read failed", assertThrows(IOException.class,
                () -> StreamUtils.copyStream(failing, target, true, 4)).getMessage());
        assertTrue(failing.closed && target.closed);
        In kept = new In(true);
        Out keptOut = new Out();
        // With the flag false, a failure leaves both streams open as well.
        assertThrows(IOException.class, () -> StreamUtils.copyStream(kept, keptOut, false, 4));
        assertFalse(kept.closed || keptOut.closed);
    }

    @Test
    public void createSet() {
        // The switch from c_2 to HashSet falls between 256 and 257 with the flag false, and
        // between 128 and 129 with it true.
        assertTrue(SetFactory.createSet(256, false) instanceof w.c_2);
        assertTrue(SetFactory.createSet(257, false) instanceof HashSet);
        assertTrue(SetFactory.createSet(128, true) instanceof w.c_2);
        assertTrue(SetFactory.createSet(129, true) instanceof HashSet);
    }

    @Test
    public void isBlank() {
        assertTrue(StringChecks.isBlank(null));
        assertTrue(StringChecks.isBlank("  "));
        // The word undefined, even padded with spaces, counts as blank just like null or
        // whitespace.
        assertTrue(StringChecks.isBlank(" undefined "));
        assertFalse(StringChecks.isBlank("ca-app-pub-1"));
    }

    @Test
    public void tryNullCheck() {
        // Both a plain Throwable and all-null arguments give false.
        assertFalse(NullChecker.tryNullCheck(app, new Throwable()));
        assertFalse(NullChecker.tryNullCheck(null, null));
    }

    @Test
    public void materialCheckBoxTint() {
        // The checkbox is built from the activity's themed context so that theme colour attributes
        // can be resolved.
        ViewGroup content = launch(ServerListActivity_sl.class, new Intent(app, ServerListActivity_sl.class))
                .findViewById(android.R.id.content);
        MaterialCheckBox themed = new MaterialCheckBox(content.getContext(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // The tint is absent right after construction and only appears once the view is added to
        // the hierarchy.
        assertNull(themed.getButtonTintList());
        content.addView(themed);
        int checked = themed.getButtonTintList().getColorForState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        // colorControlActivated (opaque) over colorSurface
        assertEquals(app.getColor(R.color.accent), checked);
        // The unchecked enabled state gives a fixed colour rather than the accent.
        assertEquals(0xFF757575, themed.getButtonTintList().getColorForState(new int[]{android.R.attr.state_enabled}, 0));

        MaterialCheckBox tinted = new MaterialCheckBox(content.getContext(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(android.R.attr.buttonTint, "#FF00FF00").build());
        content.addView(tinted);
        // An explicit buttonTint attribute wins over the theme colours even with
        // useMaterialThemeColors set.
        assertEquals(0xFF00FF00, tinted.getButtonTintList().getDefaultColor());
    }

    @Test
    public void objectWrapperAsInterface() {
        ObjectWrapper local = new ObjectWrapper.Stub() {
        };
        // asInterface returns a local Stub itself, wraps a plain Binder in an ObjectWrapperImpl
        // proxy that keeps the same binder, and maps null to null.
        assertSame(local, ObjectWrapper.Stub.asInterface((Binder) local));
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperImpl);
        assertSame(remote, proxy.asBinder());
        assertNull(ObjectWrapper.Stub.asInterface(null));
    }

    @Test
    public void sendBundle() throws Exception {
        // Fake remote side of BundleService: it expects transaction code 1, the interface token
        // and a 1 presence flag ahead of the bundle, then replies with the no-exception header
        // followed by 0 for no result, or 1 and the answer bundle; the proxy must write and read
        // exactly this layout.
        Binder remote = new Binder("app.remote.BundleService") {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                assertEquals(1, code);
                data.enforceInterface("app.remote.BundleService");
                assertEquals(1, data.readInt());
                Bundle sent = Bundle.CREATOR.createFromParcel(data);
                reply.writeNoException();
                String question = sent.getString("q");
                reply.writeInt(question == null ? 0 : 1);
                if (question != null) {
                    Bundle answer = new Bundle();
                    answer.putString("a", question + "!");
                    answer.writeToParcel(reply, 0);
                }
                return true;
            }
        };
        BundleService proxy = new BundleService.BundleStub.BundleProxy(remote);
        Bundle question = new Bundle();
        question.putString("q", "ping");
        assertEquals("ping!", proxy.sendBundle(question).getString("a"));
        // A bundle without "q" makes the fake reply 0, which the proxy turns into null.
        assertNull(proxy.sendBundle(new Bundle()));
    }
}
