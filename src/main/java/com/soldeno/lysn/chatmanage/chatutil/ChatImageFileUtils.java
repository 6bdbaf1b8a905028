/*
 * Writes chat images to a result path after resolving the source and result paths to Uris with
 * ChatRoomManager2.getFileUri and deleting any files already at them. convertAndSaveImage copies,
 * decodes, rotates and scales the source itself, while saveCroppedBitmap hands an already built
 * bitmap to ImageUtils.saveScaledImage; both bound the output by 584 by 780.
 */
package com.soldeno.lysn.chatmanage.chatutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.multiphoto.MultiPhotoSelectFragment;
import com.soldeno.lysn.tools.ImageUtils;

import java.io.File;

public class ChatImageFileUtils {

    /**
     * Either Uri may be null and is then skipped; a file is deleted only when it exists, and the
     * result of delete is ignored.
     */
    public static void deleteFiles(Uri file, Uri resultFile) {
        if(resultFile != null) {
            File f = new File(resultFile.getPath());
            if (f.exists())
                f.delete();
        }

        if(file != null) {
            File f = new File(file.getPath());
            if (f.exists())
                f.delete();
        }
    }


    public static void convertAndSaveImage(Context context, String chatRoomIdx, String filePath, String resultFilePath) {

        Uri file = ChatRoomManager2.getFileUri(context, filePath);
        Uri resultFile = ChatRoomManager2.getFileUri(context, resultFilePath);

        // Deletion runs before the null check, so a path that did resolve is cleared even when the
        // other did not.
        deleteFiles(file, resultFile);
        if (file == null || resultFile == null) {
            return;
        }

        ImageUtils.copyToFile(context, chatRoomIdx, file.getPath());
        Bitmap bmp = null;

        if(file.getPath() != null) {
            bmp = MultiPhotoSelectFragment.decodeSampledBitmap(context, file.getPath(), 780);
            int rotate = ImageUtils.getExifRotation(file.getPath());
            // Rotation happens only when the EXIF angle is nonzero, turning about the bitmap's
            // center, with cropScaled bounding the result by 584 by 780.
            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotate, (float) bmp.getWidth() / 2, (float) bmp.getHeight() / 2);
                bmp = ImageUtils.cropScaled(bmp, 584, 780, matrix);
            }
        }

        if(bmp != null)
            bmp = ImageUtils.scaleToFitSize(bmp, 584, 780);

        if(bmp != null)
            ImageUtils.saveBitmap(bmp, resultFile.getPath(),true, true);
    }
    public static void saveCroppedBitmap(Context context, Bitmap rst, String filePath, String resultFilePath) {

        Uri file = ChatRoomManager2.getFileUri(context, filePath);
        Uri resultFile = ChatRoomManager2.getFileUri(context, resultFilePath);

        deleteFiles(file, resultFile);
        if (file == null || resultFile == null) {
            return;
        }

        ImageUtils.saveScaledImage(context, rst, file, resultFile, 584.0F, 780.0F, false);
    }
}
