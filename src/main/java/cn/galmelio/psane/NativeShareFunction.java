/*
 * Bridges an AIR call into a Umeng share on Android. The first three arguments are read as
 * strings: a platform code, a content-type code and the content itself, which is a URL or a local
 * path. The platform code picks the SHARE_MEDIA target, and the content-type code picks whether
 * text, an image, a video or a web page is attached. `share()` starts the share, and only a
 * successful result is reported back to AIR as a status event.
 */
package cn.galmelio.psane;

import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import cn.galmelio.psane.types.ShareType;

import java.io.File;

public class NativeShareFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // Kept final because the anonymous listener's `onResult` reads it to tell AIR which
            // platform finished.
            final String ptType = args[0].getAsString();
            String contentType = args[1].getAsString();
            String content = args[2].getAsString();
            ShareAction shareAction = new ShareAction(context.getActivity());
            // A platform code matching none of these branches leaves the action without any
            // `setPlatform` call.
            if (ptType.equals(ShareType.WEIXIN_CIRCLE)) {
                // 微信朋友圈
                shareAction = shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (ptType.equals(ShareType.SINA)) {
                // 新浪微博
                shareAction = shareAction.setPlatform(SHARE_MEDIA.SINA);
            } else if (ptType.equals(ShareType.Qzone)) {
                // qq空间
                shareAction = shareAction.setPlatform(SHARE_MEDIA.QZONE);
            } else if (ptType.equals(ShareType.WEIXIN)) {
                // 微信好友
                shareAction = shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            } else if (ptType.equals(ShareType.QQ)) {
                // qq好友
                shareAction = shareAction.setPlatform(SHARE_MEDIA.QQ);
            }

            // Content codes are the strings "0" to "3"; any other code attaches nothing, and the
            // action is still shared.
            if (contentType.equals("0")) {
                // 文本分享
                shareAction = shareAction.withText(content);
            } else if (contentType.equals("1")) {
                // 图片分享
                UMImage image = null;
                // This is a substring test, not a prefix test, so "/sdcard/http:/a.png" counts as
                // a URL; anything without "http:" or "https:" is treated as a local file path.
                if (content.indexOf("http:") > -1 || content.indexOf("https:") > -1) {
                    image = new UMImage(context.getActivity(), content);
                } else {
                    File file = new File(content);
                    image = new UMImage(context.getActivity(), file);
                }
                shareAction = shareAction.withMedia(image);
            } else if (contentType.equals("2")) {
                // 视频分享
                UMVideo video = null;
                if (content.indexOf("http:") > -1 || content.indexOf("https:") > -1) {
                    video = new UMVideo(content);
                } else {
                    // A local video is shared by its file URI.
                    video = new UMVideo(Uri.fromFile(new File(content)).toString());
                }
                // Title and description are fixed literals here, not taken from the arguments.
                video.setTitle("This is music title");//视频的标题
                UMImage image = null;
                // The thumbnail uses the same content string as the video, with the same
                // URL-or-file test.
                if (content.indexOf("http:") > -1 || content.indexOf("https:") > -1) {
                    image = new UMImage(context.getActivity(), content);
                } else {
                    File file = new File(content);
                     image = new UMImage(context.getActivity(), file);
                }
                video.setThumb(image);

                video.setDescription("my description");//视频的描述
                shareAction = shareAction.withMedia(video);
            } else if (contentType.equals("3")) {
                // 网页分享
                String imgUrl=args[3].getAsString();
                // Type "3" needs six arguments: index 3 is the thumbnail, 4 the title and 5 the
                // description, while `content` is the page URL.
                String title=args[4].getAsString();
                String des=args[5].getAsString();
                UMWeb web = new UMWeb(content);
                web.setTitle(title);
                UMImage image = null;
                if (imgUrl.indexOf("http:") > -1 || imgUrl.indexOf("https:") > -1) {
                    image = new UMImage(context.getActivity(), imgUrl);
                } else {
                    File file = new File(imgUrl);
                    if(file.exists()){
                        image = new UMImage(context.getActivity(), file);
                    }else{
                        image =  new UMImage(context.getActivity(), "http://");
                    }

                }
                web.setThumb(image);
                web.setDescription(des);

                shareAction = shareAction.withMedia(web);
            }
            // The callback is attached after all content is set, and `share()` runs last. Start,
            // error and cancel are empty, so AIR hears nothing unless the share succeeds.
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // Sends the platform code as the event code and SHARE_RESULT as the level.
                    NativeExtension.dispatchStatusEventAsync(ptType, ShareType.SHARE_RESULT);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            }).share();
        } catch (IllegalStateException e) {
            // Failures reading FRE arguments, and IllegalStateException, are printed, and control
            // falls through to return null.
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        return null;

    }


}
