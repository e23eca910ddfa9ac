/*
 * Tests NativeShareFunction through AirHost by capturing System.out, where each share shows up as
 * a printed line starting with "share", and by reading the status events that come back. The
 * arguments are a platform code, a content kind and the kind's data. The tests trace each code to
 * its platform and each kind to the media it builds, and check that a non-string argument shares
 * nothing.
 */
package cn.galmelio.psane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import airhost.AirHost;

@RunWith(RobolectricTestRunner.class)
public class NativeShareFunctionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;
    private AirHost host;

    @Before
    public void setUp() {
        out = System.out;
        // Autoflush makes every println land in printed before share reads it; tearDown puts the
        // real stream back.
        System.setOut(new PrintStream(printed, true));
        host = new AirHost();
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    private String share(String... args) {
        // Reset first so the returned text covers only this call, including the status line
        // AirHost prints.
        printed.reset();
        host.call("share", args);
        return printed.toString().trim();
    }

    @Test
    public void shareReachesTheServiceAndComesBackAsStatus() {
        // Code 3 is WEIXIN and kind 0 is text; the event comes back with the platform code as its
        // code and share_result as its level.
        assertTrue(share("3", "0", "hello").startsWith("share WEIXIN text hello"));
        assertEquals("[status 3 share_result]", host.statusEvents.toString());
    }

    @Test
    public void eachPlatformCodePicksItsPlatformAndOthersPickNone() {
        String[] platforms = {"WEIXIN_CIRCLE", "SINA", "QZONE", "WEIXIN", "QQ"};
        // Codes 0 to 4 map in order to the five platforms, and each one shares and reports. Code 5
        // prints a null platform and sends no event, so five events arrive in all.
        for (int i = 0; i < platforms.length; i++) {
            assertEquals("share " + platforms[i] + " text hi\nstatus " + i + " share_result",
                    share(String.valueOf(i), "0", "hi"));
        }
        assertEquals("share null text hi", share("5", "0", "hi"));
        assertEquals(5, host.statusEvents.size());
    }

    @Test
    public void eachContentKindBuildsItsMedia() throws Exception {
        File photo = folder.newFile("a.jpg");
        String missing = new File(folder.getRoot(), "none.png").getPath();
        // Kind 1 is an image: a URL is shared as a URL, and an existing local path as a file.
        assertTrue(share("1", "1", "https://example.org/a.jpg")
                .startsWith("share SINA image https://example.org/a.jpg\n"));
        assertTrue(share("1", "1", photo.getPath())
                .startsWith("share SINA image file " + photo.getPath() + "\n"));
        assertTrue(share("4", "2", "http://example.org/v.mp4").startsWith("share QQ video http://example.org/v.mp4"
                + " title This is music title description my description thumb http://example.org/v.mp4\n"));
        assertEquals("share QQ video file://" + photo.getPath() + " title This is music title description my"
                + " description thumb file " + photo.getPath() + "\nstatus 4 share_result", share("4", "2", photo.getPath()));
        assertTrue(share("2", "3", "http://example.org", "http://example.org/t.png", "title", "text")
                .startsWith("share QZONE web http://example.org title title description text thumb http://example.org/t.png\n"));
        assertTrue(share("2", "3", "http://example.org", photo.getPath(), "title", "text")
                .endsWith(" thumb file " + photo.getPath() + "\nstatus 2 share_result"));
        assertTrue(share("2", "3", "http://example.org", missing, "title", "text")
                .endsWith(" thumb http://\nstatus 2 share_result"));
    }

    @Test
    public void anArgumentThatIsNotAStringSharesNothing() {
        // A number where the platform code belongs makes the call print no share and send no
        // event.
        host.callWith("share", FREObject.newObject(3), FREObject.newObject("0"), FREObject.newObject("hello"));
        assertTrue(host.statusEvents.isEmpty());
        assertTrue(!printed.toString().contains("share"));
    }
}
