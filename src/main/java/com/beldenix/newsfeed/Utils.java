/*
 * Static helpers for closing streams, checking the debuggable flag, and fetching, scaling and
 * encoding bitmaps. downloadImage reads an image from its URL twice: first only its bounds, which
 * computeInSampleSize turns into a power-of-two reduction factor, then the real decode at that
 * reduced size. Failures, out-of-memory included, are printed and yield null instead of
 * propagating.
 */
package com.beldenix.newsfeed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.net.URL;

public class Utils
{
	/**
	 * Null is skipped and close errors are printed rather than thrown, so it can run in finally
	 * blocks.
	 */
	public static void close(Closeable closeable)
	{
		if (closeable != null)
		{
			try
			{
				closeable.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public static boolean isInDebug(Activity activity)
	{
		return (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
	
	public static Bitmap downloadImage(String link)
	{
		return downloadImage(link, 100, 100);
	}
	
	/**
	 * Keeps the aspect ratio with integer math: a 400x300 bitmap at width 200 gets height 150.
	 * Null input returns null.
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int targetWidth)
	{
		if (bitmap != null)
		{			
			int targetHeight = targetWidth * bitmap.getHeight() / bitmap.getWidth();
			Bitmap targetBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
			return targetBitmap;
		}
		
		return null;
	}
	
	public static Bitmap downloadImage(String link, int imageWidth, int imageHeight)
	{
		Bitmap image = null;
		BitmapFactory.Options options;
		
		if (link == null || link.length() == 0)
		{
			return image;
		}
		
		InputStream inputStream = null; 
        
        try
        {
        	options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			inputStream = new URL(link).openStream();
	        BitmapFactory.decodeStream(inputStream, null, options);
	        // The bounds pass has consumed this stream and it cannot be rewound, so it is closed
	        // and the URL opened again for the full decode.
	        inputStream.close();
	        options.inSampleSize = computeInSampleSize(options, imageWidth, imageHeight);
			options.inJustDecodeBounds = false;
			
	        inputStream = new URL(link).openStream();
	        image = BitmapFactory.decodeStream(inputStream, null, options);
        }
        catch (Exception e)
        {
            e.printStackTrace();  
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();  
        }
        finally
        {
        	close(inputStream);
        }
		
        return image;
	}
	
	/**
	 * Compresses to JPEG at quality 90; a null bitmap gives null bytes.
	 */
	public static byte[] toByteArray(Bitmap bitmap)
	{
		byte[] imageBytes = null;
		
		if (bitmap != null)
		{
			ByteArrayOutputStream imageOutputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imageOutputStream);
			imageBytes = imageOutputStream.toByteArray();
		}
			
		return imageBytes;
	} 

	/**
	 * For a 1600x1200 image and a 100x100 target the halves are 800 and 600; the factor doubles to
	 * 2, 4 and 8 while both halves divided by it stay above the target, and stops at 8 because
	 * 600/8 is 75, so the decode is about 200x150. An image already within the target gets 1.
	 */
	private static int computeInSampleSize(BitmapFactory.Options options, int imageWidth, int imageHeight)
	{
	    int height = options.outHeight;
	    int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > imageHeight || width > imageWidth)
	    {
	        int halfHeight = height / 2;
	        int halfWidth = width / 2;

	        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
	        // height and width larger than the requested height and width.
	        while ((halfHeight / inSampleSize) > imageHeight && (halfWidth / inSampleSize) > imageWidth)
	        {
	            inSampleSize *= 2;
	        }
	    }

	    return inSampleSize;
	}
}
