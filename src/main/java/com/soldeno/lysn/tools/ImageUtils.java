package com.soldeno.lysn.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.documentfile.provider.DocumentFile;

import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.multiphoto.MultiPhotoSelectFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.mp4parser.Container;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AppendTrack;

public class ImageUtils {
    /**
     * Detects a GIF by content rather than by extension: it reads the first three bytes and
     * compares them, unsigned, with the three values in imageflag. A null URI, a file URI without
     * a path, a short read or any exception all give false.
     */
    public static boolean isGif(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        boolean result = false;
        InputStream in = null;
        InputStream fin = null;
        int[] imageflag = {71, 73, 70};
        byte[] buff = new byte[3];
        try {
            if (uri.toString().startsWith("content://")) {
                in = context.getContentResolver().openInputStream(uri);
            } else {
                if (uri.getPath() == null) {
                    return false;
                }
                File file = new File(uri.getPath());
                fin = new FileInputStream(file);
                in = new FileInputStream(((FileInputStream) fin).getFD());
            }
            if (in != null) {
                // The read count is not checked; when fewer than three bytes arrive, the untouched
                // array slots stay 0 and the comparison below fails.
                in.read(buff, 0, 3);
            }
            // The & 0xff turns each signed byte into the range 0..255 before it is compared with
            // the int table.
            if (imageflag[0] == (buff[0] & 0xff) && imageflag[1] == (buff[1] & 0xff) && imageflag[2] == (buff[2] & 0xff)) {
                result = true;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Decides by MIME type when AppUtils.getMimeType returns one: the type must start with image/
     * and mention jpeg or jpg. Only when the MIME type is null does it fall back to a
     * case-sensitive suffix test on the path, which accepts jpg, jpeg, JPE and JPEG. A null path
     * throws inside the try and yields false.
     */
    public static boolean isJpeg(Context context, Uri uri) {
        boolean isJPG = false;
        try {
            String mimeType = AppUtils.getMimeType(context, uri);
            if (mimeType != null) {
                if (mimeType.indexOf("image/") == 0 && (mimeType.contains("jpeg") || mimeType.contains("jpg"))) {
                    isJPG = true;
                }
            } else {
                String path = uri.getPath();
                if (path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("JPE")) {
                    isJPG = true;
                } else if (path.endsWith("JPEG")) {
                    isJPG = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isJPG;
    }

    /**
     * Uses the same two-step test as isJpeg: a MIME type that starts with image/ and contains png,
     * or else a path ending in png or PNG. Mixed case such as Png is rejected, and any exception
     * gives false.
     */
    public static boolean isPng(Context context, Uri uri) {
        boolean isPng = false;
        try {
            String mimeType = AppUtils.getMimeType(context, uri);
            if (mimeType != null) {
                if (mimeType.indexOf("image/") == 0 && mimeType.contains("png")) {
                    isPng = true;
                }
            } else {
                String path = uri.getPath();
                if (path.endsWith("png")) {
                    isPng = true;
                } else if (path.endsWith("PNG")) {
                    isPng = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPng;
    }

    /**
     * Needs no Context argument, because content URIs are checked with the application context. A
     * content URI counts as present when DocumentFile reports that it exists or reports a positive
     * length; other URIs are checked as files at getPath(). A null URI or any exception gives
     * false.
     */
    public static boolean uriExists(Uri uri) {
        if (uri == null) {
            return false;
        }
        boolean value = false;
        try {
            if (uri.toString().startsWith("content://")) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(MyApplication.getAppContext(), uri);
                if (documentFile != null && (documentFile.exists() || documentFile.length() > 0L)) {
                    value = true;
                }
            } else {
                File file = new File(uri.getPath());
                value = file.exists();
            }
        } catch (Exception ignore) {
        }
        return value;
    }

    /**
     * Returns a new bitmap rotated by rotation degrees about its centre, with filtering; the input
     * is not recycled, so the caller owns both. A zero angle, a null bitmap, running out of memory
     * or any other failure returns the input unchanged. createBitmap sizes the output to the
     * rotated bounds, so 90 or -90 swaps the sides: 400x300 becomes 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (rotation != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != rotatedBitmap) {
                    return rotatedBitmap;
                }
            } catch (OutOfMemoryError err) {
                Logger.logInfo("rotateBitmap", "out of memory");
            } catch (Exception ex) {

            }
        }
        return bitmap;
    }

    /**
     * Scales down proportionally so that the width becomes nWidth, and never enlarges. For
     * 1000x500 with nWidth 400, the ratio is 0.4 and the result is 400x200. When the ratio is 1 or
     * more, a mutable copy of the same size is returned instead.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int nWidth) {
        if (bitmap == null) {
            return null;
        }

        int nTempWidth = bitmap.getWidth();
        int nTempHeight = bitmap.getHeight();
        // Float division avoids integer truncation; the fractional sizes are truncated only when
        // they are passed to createScaledBitmap.
        float ratio = nWidth / (float) nTempWidth;
        float fFitWidth = nTempWidth * ratio;
        float fFitHeight = nTempHeight * ratio;

        if (ratio >= 1) {
            return bitmap.copy(bitmap.getConfig(), true);
        }

        return Bitmap.createScaledBitmap(bitmap, (int) fFitWidth, (int) fFitHeight, true);
    }

    /**
     * Shrinks the bitmap to fit inside VW x VH while keeping its aspect ratio, and never enlarges
     * it. An image already inside the box comes back as a mutable copy of the same size.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int VW, int VH) {
        if (bitmap == null) {
            return null;
        }

        int nTempWidth = bitmap.getWidth();
        int nTempHeight = bitmap.getHeight();
        float ratio;
        float fitW, fitH;
        if (nTempWidth <= VW && nTempHeight <= VH) {
            return bitmap.copy(bitmap.getConfig(), true);
        } else if (nTempWidth > VW && nTempHeight > VH) {
            // When both sides exceed the box, the image's aspect ratio is compared with the box's
            // to choose which side to fit. For example, 800x1200 into 600x900 is no wider than the
            // box, so it fits the height: ratio 0.75, giving 600x900.
            if ((long) nTempWidth * VH <= (long) VW * nTempHeight) {
                fitH = VH;
                ratio = fitH / nTempHeight;
                fitW = nTempWidth * ratio;
            } else {
                fitW = VW;
                ratio = fitW / nTempWidth;
                fitH = nTempHeight * ratio;
            }
        } else {
            // Exactly one side exceeds the box here, and that side alone sets the ratio. For
            // 500x1000 into 600x800 the height governs: ratio 0.8, giving 400x800. For 1000x500
            // into 800x600 the width governs, giving 800x400.
            if (nTempHeight > VH) {
                fitH = VH;
                ratio = fitH / nTempHeight;
                fitW = nTempWidth * ratio;
            } else {
                fitW = VW;
                ratio = fitW / nTempWidth;
                fitH = nTempHeight * ratio;
            }
        }

        if (ratio >= 1) {
            return bitmap.copy(bitmap.getConfig(), true);
        }

        // The fitted sizes are truncated toward zero, so a result can come out a pixel under the
        // box.
        return Bitmap.createScaledBitmap(bitmap, (int) fitW, (int) fitH, true);
    }

    /**
     * Scales to the view box along the side where the image is relatively longer, keeping the
     * aspect ratio; unlike scaleToFit, it also enlarges. For a 300x300 view, an 800x400 image
     * (ratio 2 > 1) becomes 300x150, and so does a 100x50 image. A null bitmap throws.
     */
    public static Bitmap scaleToFitSize(Bitmap _originalImage, float width, float height) {
        int originalWidth = _originalImage.getWidth();
        int originalHeight = _originalImage.getHeight();
        float fViewRatio = width / height;
        float fImageRatio = (float) originalWidth / (float) originalHeight;
        if (fViewRatio < fImageRatio) {
            //원본 비율이 더 가로로 긺, 원본 가로를 뷰의 가로 크기로 맞추고 높이를 줄인다.
            int newWidth = (int) width;
            // The multiplication is done in float, so the derived side is truncated only once.
            // Both sides are then clamped to at least 1, because createScaledBitmap rejects zero
            // sizes.
            int newHeight = (int) ((float) originalHeight * newWidth / originalWidth);
            if (newWidth < 1) {
                newWidth = 1;
            }

            if (newHeight < 1) {
                newHeight = 1;
            }
            return Bitmap.createScaledBitmap(_originalImage, newWidth, newHeight, true);
        } else {
            Logger.logVerbose("d", "131213 3번");
            //원본이 더 세로로 김, 원본 세로를 뷰의 세로로 맞추고 가로를 줄인다.
            int newHeight = (int) height;
            int newWidth = (int) ((float) originalWidth * newHeight / originalHeight);
            if (newHeight < 1) {
                newHeight = 1;
            }

            if (newWidth < 1) {
                newWidth = 1;
            }
            return Bitmap.createScaledBitmap(_originalImage, newWidth, newHeight, true);
        }
    }

    /**
     * Performs the same aspect-preserving fit as scaleToFitSize, then passes the scaled bitmap
     * through createBitmap with matrix, so a rotation can be applied in the same step. The source
     * region is the whole scaled bitmap, so nothing is cut away. With a 200x200 box, a 400x300
     * image becomes 200x150.
     */
    public static Bitmap cropScaled(Bitmap _originalImage, float width, float height, Matrix matrix) {
        int originalWidth = _originalImage.getWidth();
        int originalHeight = _originalImage.getHeight();
        float fViewRatio = width / height;
        float fImageRatio = (float) originalWidth / (float) originalHeight;
        if (fViewRatio < fImageRatio) {
            //원본 비율이 더 가로로 긺, 원본 가로를 뷰의 가로 크기로 맞추고 높이를 줄인다.
            int newWidth = (int) width;
            int newHeight = (int) ((float) originalHeight * newWidth / originalWidth);
            if (newWidth < 1) {
                newWidth = 1;
            }

            if (newHeight < 1) {
                newHeight = 1;
            }

            Bitmap bitmap = Bitmap.createScaledBitmap(_originalImage, newWidth, newHeight, true);
            // Returns the unscaled original if the scaled bitmap is empty or smaller than the
            // requested size, so the createBitmap call below never reads outside it.
            if (bitmap.getWidth() <= 0
                    || bitmap.getHeight() <= 0
                    || newWidth > bitmap.getWidth()
                    || newHeight > bitmap.getHeight()) {
                return _originalImage;
            }

            // When matrix rotates by 90 or -90, the returned bitmap has its width and height
            // swapped, because createBitmap sizes its output to the transformed bounds.
            return Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight, matrix, true);

        } else {
            Logger.logVerbose("d", "131213 3번");
            //원본이 더 세로로 김, 원본 세로를 뷰의 세로로 맞추고 가로를 줄인다.
            int newHeight = (int) height;
            int newWidth = (int) ((float) originalWidth * newHeight / originalHeight);
            if (newHeight < 1) {
                newHeight = 1;
            }

            if (newWidth < 1) {
                newWidth = 1;
            }

            Bitmap bitmap = Bitmap.createScaledBitmap(_originalImage, newWidth, newHeight, true);

            if (bitmap.getWidth() <= 0
                    || bitmap.getHeight() <= 0
                    || newWidth > bitmap.getWidth()
                    || newHeight > bitmap.getHeight()) {
                return _originalImage;
            }
            return Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight, matrix, true);
        }
    }

    /**
     * Writes the full image first; the thumbnail is then decoded from that written file and fitted
     * with scaleToFitSize. saveBitmap recycles _originalImage after compressing it, so callers
     * must not use that bitmap after this call.
     */
    public static void saveScaledImage(Context context, Bitmap _originalImage, Uri fullImageUri, Uri thumbnailUri, float width, float height, boolean bNeedCopy) {
        // With bNeedCopy true, the full image is saved at JPEG quality 100, otherwise at 80; the
        // thumbnail is always saved at 80.
        saveBitmap(_originalImage, fullImageUri.getPath(), false, bNeedCopy);

        Bitmap thumbImage = _originalImage;
        try {
            thumbImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), fullImageUri);
            thumbImage = scaleToFitSize(thumbImage, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveBitmap(thumbImage, thumbnailUri.getPath(), true, bNeedCopy);
    }

    /**
     * Copies a file path to a content URI in 8 KB chunks. It returns -1 on success and -4 when an
     * IOException carries the no-space message. It returns -3 when the source cannot be opened or
     * any other failure occurs, including a null stream from openOutputStream.
     */
    public static int copyFileToUri(String _src, Uri dstUri) {
        final int BUFFER_SIZE = 8192;
        int result = -1;

        try (FileInputStream in = new FileInputStream(_src);
             OutputStream fOut = MyApplication.getAppContext().getContentResolver().openOutputStream(dstUri)) {

            byte[] buff = new byte[BUFFER_SIZE];
            int nLength;
            while ((nLength = in.read(buff, 0, BUFFER_SIZE)) != -1) {
                fOut.write(buff, 0, nLength);
            }
            fOut.close();
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = -3;
        } catch (IOException e) {
            e.printStackTrace();
            // Running out of space is recognised only by comparing the exception's message text,
            // so a differently worded message is reported as -3.
            if ("No space left on device".equals(e.getMessage())) {
                result = -4;
            } else {
                result = -3;
            }
        } catch (Exception e) {
            result = -3;
        }

        return result;
    }

    /**
     * Does the same chunked copy as copyFileToUri, but between two file paths, and returns the
     * same codes. Only FileNotFoundException and IOException are caught here, so other runtime
     * exceptions propagate to the caller.
     */
    public static int copyFile(String _src, String _dst) {
        final int BUFFER_SIZE = 8192;
        int result = -1;

        try (FileInputStream in = new FileInputStream(_src);
             FileOutputStream fOut = new FileOutputStream(_dst)) {

            byte[] buff = new byte[BUFFER_SIZE];
            int nLength;
            while ((nLength = in.read(buff, 0, BUFFER_SIZE)) != -1) {
                fOut.write(buff, 0, nLength);
            }
            fOut.close();
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = -3;
        } catch (IOException e) {
            e.printStackTrace();
            if ("No space left on device".equals(e.getMessage())) {
                result = -4;
            } else {
                result = -3;
            }
        }

        return result;
    }

    /**
     * Copies _src to the file path _dst. _src is either a content URI string or a URI that
     * AppUtils.getRealPath resolves to a path. The source stream is opened before the inner
     * try-with-resources and handed to it as src, so that block closes it once copying starts.
     */
    public static boolean copyToFile(Context context, String _src, String _dst) {
        final int BUFFER_SIZE = 8192;
        boolean result = false;

        try {
            InputStream in = null;
            if (_src.startsWith("content://")) {
                in = context.getContentResolver().openInputStream(Uri.parse(_src));
            } else {
                String srcPath = AppUtils.getRealPath(context, Uri.parse(_src));
                if (srcPath != null) {
                    in = new FileInputStream(srcPath);
                }
            }

            if (in != null) {
                try (InputStream src = in; FileOutputStream fOut = new FileOutputStream(_dst)) {

                    byte[] buff = new byte[BUFFER_SIZE];
                    int nLength;
                    while ((nLength = in.read(buff, 0, BUFFER_SIZE)) != -1) {
                        fOut.write(buff, 0, nLength);
                    }
                    fOut.close();
                    in.close();
                }
            }
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Compresses the bitmap to JPEG quality 100 in memory, then writes the whole byte array to the
     * content URI in one call, so the encoded image is held in memory next to the bitmap. A null
     * bitmap writes nothing. Failures, including a null stream from openOutputStream, are printed
     * and swallowed.
     */
    public static void saveJpegToUri(Bitmap bitmap, Uri dstUri) {
        if (bitmap != null) {
            OutputStream fOut = null;
            ByteArrayOutputStream bos = null;

            try {
                fOut = MyApplication.getAppContext().getContentResolver().openOutputStream(dstUri);
                bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bfile = bos.toByteArray();
                fOut.write(bfile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fOut != null) {
                        fOut.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Works like saveJpegToUri but writes to a file path, using the same in-memory JPEG 100
     * encoding. Only I/O exceptions are caught, so any other exception propagates.
     */
    public static void saveJpegToPath(Bitmap bitmap, String realPath) {
        if (bitmap != null) {
            File file = new File(realPath);

            FileOutputStream fOut = null;
            ByteArrayOutputStream bos = null;

            try {
                fOut = new FileOutputStream(file);
                bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bfile = bos.toByteArray();
                fOut.write(bfile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fOut != null) {
                        fOut.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A 0 for one dimension means that dimension is derived from the aspect ratio: 800x600 with
     * newWidth 400 and newHeight 0 gives 600*400/800 = 300. When both are 0, both stay 0 and are
     * then clamped, giving a 1x1 result.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        if (newWidth == 0 || newHeight == 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (newHeight == 0) {
                // The product height * newWidth is formed in int before the float cast, and the
                // quotient is truncated.
                newHeight = (int)((float)(height * newWidth) / width);
            } else if (newWidth == 0) {
                newWidth = (int)((float)(width * newHeight) / height);
            }
        }

        if (newWidth < 1) {
            newWidth = 1;
        }

        if (newHeight < 1) {
            newHeight = 1;
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Encodes the bitmap as JPEG at quality 80 for thumbnails, at 100 when bNeedCopy is set on a
     * non-thumbnail, and at 80 otherwise. Once compress returns, the bitmap is recycled, so the
     * caller gives it up. If the file cannot be opened, the bitmap stays unrecycled. A null bitmap
     * writes nothing, and all exceptions are printed and swallowed.
     */
    public static void saveBitmap(Bitmap bitmap, String _dst, boolean isThumb, boolean bNeedCopy) {
        if (bitmap != null) {
            try (FileOutputStream fOut = new FileOutputStream(_dst)) {

                if (isThumb) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                } else if (bNeedCopy) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                }

                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds an MP4 with one track per handler type: all tracks that share a handler are
     * concatenated into a single AppendTrack in source order, and the result is written to
     * tFileName. Tracks without a handler are dropped. The order of the output tracks follows
     * HashMap iteration. Any Exception or Error, including running out of memory, gives false.
     */
    public static boolean mergeMp4Tracks(String srcMp4FileName, String tFileName) {
        try {
            Movie movie = MovieCreator.build(srcMp4FileName);
            Movie resultMovie = new Movie();

            HashMap<Object, List<Track>> tracksHashMap = new HashMap<Object, List<Track>>();

            // group the tracks by handler type
            for (Track track : movie.getTracks()) {
                if (track.getHandler() != null) {
                    List<Track> tracks = tracksHashMap.get(track.getHandler());
                    if (tracks == null) {
                        tracks = new LinkedList<Track>();
                        tracksHashMap.put(track.getHandler(), tracks);
                    }
                    tracks.add(track);
                }
            }

            if (tracksHashMap.size() > 0) {
                for (List<Track> tracks : tracksHashMap.values()) {
                    resultMovie.addTrack(new AppendTrack(tracks.toArray(new Track[tracks.size()])));
                }
            }

            Container out = new DefaultMp4Builder().build(resultMovie);

            try (FileOutputStream fos = new FileOutputStream(tFileName)) {
                FileChannel fc = fos.getChannel();
                out.writeContainer(fc);

                fc.position(0);
                fc.close();
                fos.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Grabs a MINI_KIND frame from the video at item.getPath(), rotates it about its centre by
     * item.getRotation() degrees, and saves it as a quality-100 JPEG in saveDir, creating that
     * directory if it is missing. The file has no extension, so two calls that see the same time
     * value write to the same file. An exception before the path is chosen gives null.
     */
    public static String saveVideoThumbnail(MediaItem item, String saveDir) {
        String thumbPath = null;
        try {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);

            if (item.getRotation() != 0) {
                int degree = item.getRotation();
                Matrix matrix = new Matrix();
                matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            File path = new File(saveDir);
            if (!path.exists()) {
                path.mkdirs();
            }

            /*
             * 파일 이름 규칙 : /파일이 저장될 폴더/현재시간ms
             */

            File file = new File(path, String.valueOf(AppPreferences.getServerTimeMillis()));
            thumbPath = file.getAbsolutePath();
            saveBitmap(bitmap, thumbPath, false, true);
        } catch (Exception ignore) {
        }

        return thumbPath;
    }

    /**
     * Deletes the thumbnail file and then the original, each by its getPath() and only if it
     * exists. Null URIs are skipped, and delete failures are ignored. Content URIs are not
     * resolved; their path is used as a file path.
     */
    public static void deleteFiles(Uri uriOrigin, Uri uriThumb) {
        if (uriThumb != null) {
            File fileThumb = new File(uriThumb.getPath());
            if (fileThumb.exists()) {
                fileThumb.delete();
            }
        }

        if (uriOrigin != null) {
            File fileOrigin = new File(uriOrigin.getPath());
            if (fileOrigin.exists()) {
                fileOrigin.delete();
            }
        }
    }

    /**
     * Computes, without decoding anything, the size the bitmap would have after fitting into width
     * x height, and stores only outWidth and outHeight in a fresh Options object. Unlike
     * scaleToFitSize, it never enlarges: if the governing side already fits, the original size is
     * kept. For a 1000x500 image and a 400x400 box, the width governs (2 > 1), giving 400x200.
     */
    public static BitmapFactory.Options createScaleOptions(Bitmap _originalImage, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        int originalWidth = _originalImage.getWidth();
        int originalHeight = _originalImage.getHeight();
        float fViewRatio = width / height;
        float fImageRatio = (float) originalWidth / (float) originalHeight;
        if (fViewRatio < fImageRatio) {
            //원본 비율이 더 가로로 긺, 원본 가로를 뷰의 가로 크기로 맞추고 높이를 줄인다.
            if (width < originalWidth) {
                int newWidth = (int) width;
                int newHeight = (int) ((float) originalHeight * newWidth / originalWidth);

                options.outWidth = newWidth;
                options.outHeight = newHeight;
            } else {
                options.outWidth = originalWidth;
                options.outHeight = originalHeight;
            }


        } else {
            if (height < originalHeight) {
                //원본이 더 세로로 김, 원본 세로를 뷰의 세로로 맞추고 가로를 줄인다.
                int newHeight = (int) height;
                int newWidth = (int) ((float) originalWidth * newHeight / originalHeight);
                options.outWidth = newWidth;
                options.outHeight = newHeight;
            } else {
                options.outWidth = originalWidth;
                options.outHeight = originalHeight;
            }
        }

        return options;
    }

    /**
     * Decodes a file downsampled relative to the screen width, in RGB_565, and applies the EXIF
     * rotation read from the same path. The bounds are read first, so the sample size can be
     * chosen before the pixel decode.
     */
    public static Bitmap decodeSampledBitmap(Context context, String filePath) {
        int degree = getExifRotation(filePath);
        Bitmap bitmap;
        BitmapFactory.Options options = getImageOptionsFromPath(filePath);
        // Calculate inSampleSize
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        if (options != null) {
            int orgWidth = options.outWidth;
            // The sample size is 1 or an even number: orgWidth / screenWidth / 2 is truncated and
            // then doubled. A 4000-pixel-wide image on a 1080-pixel screen gives about 1.85,
            // truncated to 1, so 2. A 2000-pixel image gives about 0.93, which becomes 0 and is
            // raised to 1.
            decodeOptions.inSampleSize = Math.max(1, (int) ((float) orgWidth / com.soldeno.lysn.AppUtils.getScreenWidth(context) / 2.0f) * 2);
        }
        decodeOptions.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            bitmap = null;
            System.gc();

            try {
                decodeOptions.inSampleSize = decodeOptions.inSampleSize * 2;
                bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                bitmap = null;
                System.gc();
            }
        }

        if (bitmap != null) {
            bitmap = rotateBitmap(bitmap, degree);
        }
        return bitmap;
    }

    /**
     * On API 28 and above, decodes through ImageDecoder; on earlier versions, through
     * MediaStore.Images.Media.getBitmap. A null argument or an IOException gives null, and other
     * exceptions propagate. No EXIF rotation is applied by this method.
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.Source source = null;
                source = ImageDecoder.createSource(context.getContentResolver(), uri);

                bitmap = ImageDecoder.decodeBitmap(source);
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            }
        } catch (IOException e) {

        }

        return bitmap;
    }

    /**
     * Reads only the image header from a content URI: with inJustDecodeBounds set, no pixels are
     * allocated, and the size and MIME type land in the returned Options. Any exception, including
     * a failed or null stream, gives null instead.
     */
    public static BitmapFactory.Options getImageOptionsFromUri(Uri uri) {
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream is = MyApplication.getAppContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (Exception ignore) {
            options = null;
        }
        return options;
    }

    /**
     * Does the same header-only read as getImageOptionsFromUri, but for a file path; an exception
     * gives null.
     */
    public static BitmapFactory.Options getImageOptionsFromPath(String path) {
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
        } catch (Exception ignore) {
            options = null;
        }
        return options;
    }

    /**
     * Loads the asset named name plus .png as a drawable that tiles in both directions. The PNG is
     * treated as authored for xhdpi (320 dpi) and scaled to the density from
     * AppUtils.getDensityDpi, so on a 480-dpi screen it decodes 1.5 times larger. Returns null
     * when the asset cannot be opened or decoded.
     */
    public static BitmapDrawable loadAssetDrawable(Context context, String name) {
        AssetManager assets = context.getAssets();
        InputStream open = null;
        try {
            open = assets.open(name + ".png");
        } catch (IOException e) {
        }
        BitmapDrawable d = null;
        if (open != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDensity = DisplayMetrics.DENSITY_XHIGH;
            options.inTargetDensity = com.soldeno.lysn.AppUtils.getDensityDpi(context);

            Bitmap decodeStream = BitmapFactory.decodeStream(open, null, options);
            d = null;
            if (decodeStream != null) {
                d = new BitmapDrawable(context.getResources(), decodeStream);
            }
            try {
                open.close();
            } catch (IOException ex) {
            }
        }

        if (d != null) {
            d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            return d;
        }

        return null;
    }

    /**
     * Returns the size in bytes, from DocumentFile for content URIs and from File.length
     * otherwise. A null URI or any exception gives 0, and File.length itself gives 0 for a missing
     * file.
     */
    public static long getFileSize(Uri uri) {
        if (uri == null) {
            return 0;
        }

        long fileSize = 0;
        try {
            if (uri.toString() != null && uri.toString().startsWith("content://")) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(MyApplication.getAppContext(), uri);
                fileSize = documentFile.length();
            } else {
                File file = new File(uri.getPath());
                fileSize = file.length();
            }
        } catch (Exception ignore) {
        }
        return fileSize;
    }

    /**
     * Returns the DocumentFile name for content URIs, or the File name of the path otherwise. A
     * null URI or any exception gives the empty string.
     */
    public static String getFileName(Uri uri) {
        if (uri == null) {
            return "";
        }

        String fileName = "";
        try {
            if (uri.toString() != null && uri.toString().startsWith("content://")) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(MyApplication.getAppContext(), uri);
                fileName = documentFile.getName();
            } else {
                File file = new File(uri.getPath());
                fileName = file.getName();
            }
        } catch (Exception ignore) {
        }
        return fileName;
    }

    /**
     * Builds a thumbnail that fits a thumb_w square from fromPath. Stale files at both URIs are
     * deleted first, the source is copied to fromUri's path, and that copy is decoded, rotated
     * according to its EXIF data, and fitted. deleteFiles can run before the null check because it
     * already skips null URIs.
     */
    public static void makeThumbnailCopy(Context context, String fromPath, Uri fromUri, Uri destUri, int thumb_w) {
        deleteFiles(fromUri, destUri);

        if (fromUri == null || destUri == null) {
            return;
        }

        copyToFile(context, fromPath, fromUri.getPath());

        Bitmap thumbImage = null;
        if (fromUri.getPath() != null) {
            // Decoding and the EXIF read both work on the local copy at fromUri, not on fromPath.
            thumbImage = MultiPhotoSelectFragment.decodeSampledBitmap(context, fromUri.getPath(), thumb_w);
            int rotation = ImageUtils.getExifRotation(fromUri.getPath());
            // For a rotated image, cropScaled runs twice: first with the rotation matrix, then
            // again below with none. With thumb_w 200, a 400x300 decode rotated by 90 degrees
            // first becomes 200x150, turned to 150x200. The second pass then keeps it at 150x200.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation, (float) thumbImage.getWidth() / 2, (float) thumbImage.getHeight() / 2);
                thumbImage = ImageUtils.cropScaled(thumbImage, thumb_w, thumb_w, matrix);
            }
        }

        if (thumbImage != null) {
            thumbImage = ImageUtils.cropScaled(thumbImage, thumb_w, thumb_w, null);
        }

        if (thumbImage != null) {
            // It is saved as a thumbnail, so at JPEG quality 80, and saveBitmap then recycles
            // thumbImage.
            ImageUtils.saveBitmap(thumbImage, destUri.getPath(), true, false);
        }
    }

    /**
     * Uses the same orientation-to-angle mapping as getExifRotation, but reads from a content
     * stream with the androidx ExifInterface. The literal tag name and the values 1 and 3 to 8 are
     * the numeric forms of the constants used there. Mirrored orientations map to their rotation
     * only. A null URI, a missing tag or an I/O failure gives 0.
     */
    public static int getExifRotationFromUri(Uri uri) {
        if (uri == null) {
            return 0;
        }

        int degree = 0;
        try {
            InputStream is = MyApplication.getAppContext().getContentResolver().openInputStream(uri);
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(is);

            int ori = exif.getAttributeInt("Orientation", 1);
            if (ori == 3 || ori == 4) {
                degree = 180;
            }

            if (ori == 5 || ori == 6) {
                degree = 90;
            }

            if (ori == 7 || ori == 8) {
                // Orientations 7 and 8 give -90 rather than 270, which Matrix.setRotate treats as
                // the same turn.
                degree = -90;
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }

        return degree;
    }

    /**
     * Maps a file's EXIF orientation to an angle for rotateBitmap. Rotate-180 and vertical flip
     * give 180, rotate-90 and transpose give 90, and rotate-270 and transverse give -90. Anything
     * else gives 0, including normal, horizontal flip, a missing tag or an unreadable file.
     */
    public static int getExifRotation(String filePath) {
        if (filePath == null) {
            return 0;
        }

        int degree = 0;
        try {
            if (filePath.startsWith("file://")) {
                filePath = filePath.replace("file://", "");
            }
            ExifInterface exif = new ExifInterface(filePath);

            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (ori == ExifInterface.ORIENTATION_ROTATE_180 || ori == ExifInterface.ORIENTATION_FLIP_VERTICAL) {
                degree = 180;
            }

            if (ori == ExifInterface.ORIENTATION_TRANSPOSE || ori == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            }

            if (ori == ExifInterface.ORIENTATION_TRANSVERSE || ori == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = -90;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException nullEx) {
            nullEx.printStackTrace();
        }

        return degree;
    }

    /**
     * Works like saveScaledImage, with four differences. It first deletes any existing files at
     * both URIs and stops if either URI is null. It saves the full image at JPEG quality 80, and
     * it fits the thumbnail with cropScaled. saveBitmap recycles _originalImage, so that bitmap
     * must not be used after this call.
     */
    public static void saveCroppedImage(Context context, Bitmap _originalImage, Uri fullImageUri, Uri thumbnailUri, float width, float height) {
        deleteFiles(fullImageUri, thumbnailUri);

        if (fullImageUri == null || thumbnailUri == null) {
            return;
        }

        saveBitmap(_originalImage, fullImageUri.getPath(), false, false);

        Bitmap thumbImage = _originalImage;
        try {
            thumbImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), fullImageUri);
            thumbImage = cropScaled(thumbImage, width, height, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveBitmap(thumbImage, thumbnailUri.getPath(), true, false);
    }

    /**
     * 사각형 이미지를 참조받아 원형 이미지로 변경한다
     */
    public static Bitmap toRoundBitmap(Bitmap originalImage) {
        // ARGB_8888 is used because the area outside the circle has to be transparent.
        Bitmap rndBitmap = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(rndBitmap);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, originalImage.getWidth(), originalImage.getHeight());
        RectF rectF = new RectF(rect);
        // A corner radius equal to the full width is larger than the shape allows, so it is
        // clamped; on a square image this draws a full circle.
        float roundPx = rndBitmap.getWidth();

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the shape drawn just before is opaque, so only the
        // alpha of that grey fill matters, not its colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalImage, rect, rect, paint);
        return rndBitmap;
    }

    /**
     * Scans every pixel, since a sampleRatio of 0 skips the downscaling step.
     */
    public static boolean isDarkImage(Bitmap bitmap) {
        return isDarkImageSampled(bitmap, 0);
    }

    /**
     * Each of these one-line methods passes its arguments unchanged to the method called in its
     * body and returns that method's result as is.
     */
    public static boolean isBrightImage(Bitmap bitmap) { return isDarkImage(bitmap); }
    public static boolean isBrightImageSampled(Bitmap bitmap, int sampleRatio) { return isDarkImageSampled(bitmap, sampleRatio); }
    public static boolean isGifImage(Context context, Uri uri) { return isGif(context, uri); }
    public static boolean isValidVideo(Uri uri) { return uriExists(uri); }
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) { return scaleToFit(bitmap, width, height); }
    public static Bitmap decodeBitmap(Context context, String filePath) { return decodeSampledBitmap(context, filePath); }
    public static BitmapDrawable getBitmapDrawable(Context context, String name) { return loadAssetDrawable(context, name); }
    public static Bitmap toCircleBitmap(Bitmap bitmap) { return toRoundBitmap(bitmap); }

    /**
     * Averages the red, green and blue channels over a copy of the bitmap, optionally shrunk by
     * sampleRatio first, and passes the averages to isDarkColor. A null bitmap gives false, and
     * any exception during the scan gives true.
     */
    public static boolean isDarkImageSampled(Bitmap bitmap, int sampleRatio) {
        if (bitmap == null) {
            return false;
        }
        int[] pixels = new int[3];
        long bitmapRedColor = 0, bitmapGreenColor = 0, bitmapBlueColor = 0, colorCount = 0;
        try {
            // The mutable copy is the bitmap that gets recycled below, so the caller's bitmap is
            // left untouched.
            Bitmap bmpCopy = bitmap.copy(bitmap.getConfig(), true);
            if (sampleRatio > 0) {
                // sampleRatio divides both sides: 1000x800 with ratio 4 is scanned as 250x200,
                // which means 16 times fewer getPixel calls. scaleBitmap keeps each side at least
                // 1.
                bmpCopy = scaleBitmap(bmpCopy, bmpCopy.getWidth() / sampleRatio, bmpCopy.getHeight() / sampleRatio);
            }
            if (bmpCopy == null) {
                return false;
            }
            // x walks the rows and y walks the columns, which matches getPixel(column, row).
            for (int x = 0; x < bmpCopy.getHeight(); x++) {
                for (int y = 0; y < bmpCopy.getWidth(); y++) {
                    int bitmapPixel = bmpCopy.getPixel(y, x);
                    colorCount++;
                    bitmapRedColor += Color.red(bitmapPixel);
                    bitmapGreenColor += Color.green(bitmapPixel);
                    bitmapBlueColor += Color.blue(bitmapPixel);
                }
            }

            // colorCount is at least 1 because a bitmap has no zero dimension, so these integer
            // divisions cannot divide by zero; the averages are truncated.
            pixels[0] = (int) (bitmapRedColor / colorCount);
            pixels[1] = (int) (bitmapGreenColor / colorCount);
            pixels[2] = (int) (bitmapBlueColor / colorCount);

            bmpCopy.recycle();

            return ImageUtils.isDarkColor(pixels[0], pixels[1], pixels[2]);

        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Converts the colour to HSV and returns true when its value component, the largest channel
     * scaled to 0..1, is above 0.5. For (200, 100, 50) the value is 200/255, about 0.78, giving
     * true; for (100, 60, 30) it is about 0.39, giving false.
     */
    public static boolean isDarkColor(int r, int g, int b) {
        float[] hsv = new float[3];
        Color.RGBToHSV(r, g, b, hsv);

        return !(hsv[2] <= 0.5);
    }
}
