/*
 * Loads one package's icon on a background thread and shows it as the background of an ImageView.
 * The ImageView must be passed as the first execute parameter. doInBackground stores a 48 by 48
 * copy on its own Programe and returns the unscaled icon, which onPostExecute sets when the lookup
 * succeeded.
 */
package com.alranex.battery.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

public class IconAsyncTask extends AsyncTask<Object, Object, Object> {
	private String pkgname;
	private Programe programe;
	private PackageManager packManager;
	private ImageView imageView;
	

	public IconAsyncTask(Context context,String pkgname) {
		this.pkgname = pkgname;
		programe = new Programe();
		packManager = context.getPackageManager();
	}

    @Override  
    protected Object doInBackground(Object... params) {  
    	imageView = (ImageView) params[0];
    	
    	Drawable drawable=null;
		try {
			 drawable =packManager.getApplicationIcon(pkgname);
			programe.setIcon(resize(48, 48, drawable));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return drawable;  
    }  
  
  
    /**
     * A drawable already at the requested size comes back unchanged. Any other size is scaled to
     * 48 by 48 whatever sizes were asked for, and a drawable that is not a BitmapDrawable yields
     * null.
     */
    @SuppressWarnings("deprecation")
	public static Drawable resize(float newWidth,float newHeight,Drawable drawable) 
    {
    	
   	 if (drawable.getIntrinsicWidth()==newWidth && drawable.getIntrinsicHeight()==newHeight)
   	 {
			
		} else
	{
			Drawable result;
	        try {
	        	Bitmap resizedBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), 48, 48, false);
         
	        	result= new BitmapDrawable(resizedBitmap);

	         } catch (Exception e) {
	        	 result=null;
	         }
	        drawable=result;
		}
		return drawable;
    }
  

    @Override  
    protected void onPostExecute(Object result) {  
    	if(result!=null){
    		imageView.setBackgroundDrawable((Drawable)result);
    		
    	}
        super.onPostExecute(result);  
    }  
}
