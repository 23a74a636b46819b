/*
 * Tests the home screen against scripted news answers. It covers the three cards, the news rows
 * and how a reused row clears, each failure path of the news request, and a news card's download,
 * which is saved under the public Downloads directory and offered through a chooser. Every launch
 * goes through HostedTest, which waits for any progress dialog to close before rows are read.
 */
package com.telsalor.a_group_admission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.telsalor.a_group_admission.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends HostedTest {
    static final String NEWS = API + "Get_News_For_Android";

    /**
     * The fields are joined into the JSON without escaping, so arguments must hold no quotes and
     * no backslashes; the month is fixed.
     */
    static String newsRow(String date, String title, String file) {
        return "{\"s_date\":\"" + date + "\",\"news_title\":\"" + title + "\",\"month_name\":\"December\",\"title_file\":\"" + file + "\"}";
    }

    @Test
    public void startShowsCardsAndNews() throws Exception {
        // The second row has only title_file, so Gson leaves its date, title and month null for
        // the rebind check below.
        answer(NEWS, "{\"Table\":[" + newsRow("12", "Form open", "") + ",{\"title_file\":\"\"}]}");
        Activity home = launchHome();

        assertEquals("Contact", text(((ViewGroup) home.findViewById(R.id.cvContact)).getChildAt(0)));
        assertEquals("Search Application", text(((ViewGroup) home.findViewById(R.id.cvSearchApplication)).getChildAt(0)));
        assertEquals("Admission Registration", text(((ViewGroup) home.findViewById(R.id.cvAdmissionRegistration)).getChildAt(0)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNewsList).getVisibility());
        View news = row(home, R.id.rvNewsList, 0);
        assertEquals("12", text(news.findViewById(R.id.tvNewsDate)));
        assertEquals("Form open", text(news.findViewById(R.id.tvNewsDiscription)));
        assertEquals("December", text(news.findViewById(R.id.tvNewsMonth)));
        assertTrue(news.findViewById(R.id.tvNewsMonth).isSelected());
        // Reused for a row with no date, title or month, the card keeps none of the first row's.
        rebind(news, 1);
        assertEquals("", text(news.findViewById(R.id.tvNewsDate)));
        assertEquals("", text(news.findViewById(R.id.tvNewsDiscription)));
        assertEquals("", text(news.findViewById(R.id.tvNewsMonth)));
    }

    @Test
    public void newsFailuresAreReported() throws Exception {
        // An empty Table hides the news block and shows a toast. The same launch path then gets a
        // body that Gson cannot parse, and after that no network at all.
        answer(NEWS, "{\"Table\":[]}");
        Activity home = launchHome();
        assertEquals(View.GONE, home.findViewById(R.id.llNewsList).getVisibility());
        assertEquals("No Data Found!", ShadowToast.getTextOfLatestToast());

        answer(NEWS, "not json");
        launchHome();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Request Failed"));

        // When offline at launch, pressing OK finishes the home screen. The offline dialog after a
        // card click behaves differently and leaves the screen open.
        goOffline();
        home = launchHome();
        pressOkOfOfflineDialog();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newsCardDownloadsItsFileAndOffersIt() throws Exception {
        answer("/files/notice.pdf", "%PDF-1.4 notice");
        answer("/files/photo.png", "PNG");
        // The same mock server serves the files, so each row's title_file is an absolute URL on
        // that server.
        answer(NEWS, "{\"Table\":[" + newsRow("12", "Form open", server.url("/files/notice.pdf").toString()) + ","
                + newsRow("13", "Photo", server.url("/files/photo.png").toString()) + "]}");
        Activity home = launchHome();

        row(home, R.id.rvNewsList, 0).performClick();
        // The download shows its own progress dialog, so this wait lasts until the file is written
        // and the chooser has started.
        Host.waitForProgress();

        assertEquals("Download Completed Successfully", ShadowToast.getTextOfLatestToast());
        // Files land in an app folder under the public Downloads directory, which Host.prepare
        // placed under the external storage root.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "A_GROUP_ADMISSION/News").listFiles();
        assertEquals(1, files.length);
        // A saved name is a 36-character UUID, then _news_, then the served file's name.
        assertTrue(files[0].getName().matches("[0-9a-f-]{36}_news_notice\\.pdf"));
        assertEquals("%PDF-1.4 notice", new String(Files.readAllBytes(files[0].toPath())));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open File", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.parse("content://com.telsalor.a_group_admission.fileprovider/news/" + files[0].getName()), view.getData());

        row(home, R.id.rvNewsList, 1).performClick();
        Host.waitForProgress();
        view = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().toString().endsWith("_news_photo.png"));
    }

    @Test
    public void failedNewsDownloadIsReportedAndOpensNothing() throws Exception {
        // The first URL has no answer, so the server replies 404; the second has neither a scheme
        // nor an extension. Both end in the same failure toast, and nothing is opened.
        answer(NEWS, "{\"Table\":[" + newsRow("12", "Gone", server.url("/files/gone.pdf").toString()) + ","
                + newsRow("13", "No dot", "noticefile") + "]}");
        Activity home = launchHome();

        for (int position = 0; position < 2; position++) {
            row(home, R.id.rvNewsList, position).performClick();
            Host.waitForProgress();
            assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void newsCardWithoutUrlOrOfflineDownloadsNothing() throws Exception {
        answer(NEWS, "{\"Table\":[" + newsRow("12", "No file", "") + "]}");
        Activity home = launchHome();

        // An empty title_file gives a toast without any request. After going offline, a click
        // shows the no-internet dialog, which leaves the screen open and starts nothing.
        row(home, R.id.rvNewsList, 0).performClick();
        assertEquals("Url not found!", ShadowToast.getTextOfLatestToast());
        goOffline();
        row(home, R.id.rvNewsList, 0).performClick();
        pressOkOfOfflineDialog();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void contactCardOpensContactPage() throws Exception {
        assertCardOpensPage(R.id.cvContact, "http://admissions.example/contact.aspx");
    }

    @Test
    public void registrationCardOpensRegistrationSite() throws Exception {
        assertCardOpensPage(R.id.cvAdmissionRegistration, "http://admissions.example");
    }

    private static void assertCardOpensPage(int card, String page) throws Exception {
        // With an empty news list, each card opens its fixed page with ACTION_VIEW when online,
        // and only shows the no-internet dialog when offline.
        answer(NEWS, "{\"Table\":[]}");
        Activity home = launchHome();
        home.findViewById(card).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(page), intent.getData());

        goOffline();
        home.findViewById(card).performClick();
        pressOkOfOfflineDialog();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
