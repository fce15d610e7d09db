/*
 * Covers the video branch of ChooseLabelActivity, opened directly with the extras for releaseType
 * "3". The success test writes a small .mp4, submits it, and checks that the stored post keeps
 * type 3 and the given cover, and that the file server returns the same bytes at vedioUrl. The
 * refusal test swaps UpLoadFactory's Retrofit for one whose client answers every call with code
 * "0". It runs the held upload and checks that the wait dialog closes, a toast shows and the
 * screen stays open. openWithFirstLabel is the setup both tests share.
 */
package com.example.www.momokaola.ui.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.example.www.momokaola.api.UpLoadFactory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/** A video post through ChooseLabelActivity (releaseType "3") uploads the file, then stores the post. */
public class ChooseLabelActivityTest extends AppTestCase {

    @Test
    public void videoPostUploadsTheFileFirst() throws Exception {
        String token = login("13800000023", "123456");
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        // These exact bytes are kept so they can be compared with what the file server later
        // returns.
        byte[] bytes = "\0\0\0\030ftypmp42 small test clip".getBytes("UTF-8");
        Files.write(video.toPath(), bytes);
        final ChooseLabelActivity choose = openWithFirstLabel(video, "视频内容t5");
        choose.mTvAdd.performClick();
        waitFor(() -> choose.isFinishing());

        JsonObject post = AddTxtActivityTest.myPost(token, "视频内容t5");
        // releaseType went in as the string "3" and comes back as the number 3.
        assertEquals(3, post.get("releaseType").getAsInt());
        // The cover extra is stored as passed, not as an "upload/" path.
        assertEquals("img/p19.jpg", post.get("coverImage").getAsString());
        // The stored path is relative, so BASE is prepended. try-with-resources closes the stream.
        try (InputStream in = new URL(BASE + post.get("vedioUrl").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void refusedVideoUploadEndsTheWaitWithAMessage() throws Exception {
        login("13800000023", "123456");
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        // The file stays empty, since the stubbed client below answers the upload whatever it
        // holds.
        final ChooseLabelActivity choose = openWithFirstLabel(video, "视频内容t17");

        // The file server answers the upload with a code other than "1".
        Retrofit files = UpLoadFactory.retrofit();
        // The interceptor never calls chain.proceed, so nothing reaches the network. Every call
        // gets HTTP 200 with code "0" and an empty url list. newBuilder keeps the rest of the
        // original Retrofit setup.
        UpLoadFactory.retrofit = files.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":\"0\",\"url\":[]}")).build()).build()).build();
        // The finally block puts the real Retrofit back even if the click or the held request
        // throws, so later tests upload for real.
        try {
            List<Runnable> held = holdRequests();
            choose.mTvAdd.performClick();
            // The first request the click makes is run, delivering the stubbed refusal; idling the
            // main looper then runs the response handling.
            held.get(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            UpLoadFactory.retrofit = files;
        }
        // The wait dialog must be closed on failure, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("上传失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
    }

    /** Opens the label screen for a video post as its callers do, and picks the first label. */
    private static ChooseLabelActivity openWithFirstLabel(File video, String content) {
        // These extras are what a caller passes: the video path, its duration, a cover already on
        // the server, the content used to find the post, and labelid "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseLabelActivity.class)
                .putExtra("releaseType", "3").putExtra("video", video.getPath()).putExtra("time", "00:05")
                .putExtra("coverImage", "img/p19.jpg").putExtra("content", content).putExtra("labelid", "2");
        ChooseLabelActivity choose = start(ChooseLabelActivity.class, intent);
        RecyclerView list = choose.mRecyclerView;
        // One loaded label is enough: a single selected label lets the post be submitted.
        waitForItems(list, 1);
        row(list, 0).findViewById(R.id.tv_content).performClick();
        return choose;
    }
}
