package com.example.www.momokaola.ui.add;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Job 13: a video post through ChooseLabelActivity (releaseType "3") uploads the file, then stores the post. */
public class ChooseLabelActivityTest extends AppTestCase {

    @Test
    public void videoPostUploadsTheFileFirst() throws Exception {
        String token = login("13800000023", "123456");
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        byte[] bytes = "\0\0\0\030ftypmp42 small test clip".getBytes("UTF-8");
        Files.write(video.toPath(), bytes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseLabelActivity.class)
                .putExtra("releaseType", "3").putExtra("video", video.getPath()).putExtra("time", "00:05")
                .putExtra("coverImage", "img/p19.jpg").putExtra("content", "视频内容t5").putExtra("labelid", "2");
        final ChooseLabelActivity choose = start(ChooseLabelActivity.class, intent);

        RecyclerView list = choose.mRecyclerView;
        waitForItems(list, 1);
        row(list, 0).findViewById(R.id.tv_content).performClick();
        choose.mTvAdd.performClick();
        waitFor(() -> choose.isFinishing());

        JsonObject post = AddTxtActivityTest.myPost(token, "视频内容t5");
        assertEquals(3, post.get("releaseType").getAsInt());
        assertEquals("img/p19.jpg", post.get("coverImage").getAsString());
        try (InputStream in = new URL(BASE + post.get("vedioUrl").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
