/*
 * Shows the live camera preview inside a surface and ties the camera's lifetime to the surface's.
 * The camera is opened and bound to the holder when the surface is created, rotated to match the
 * screen and started on every size or format change, and stopped and released when the surface is
 * destroyed. The camera field is shared by these callbacks and is null before creation and after
 * release, which startPreview and releaseCamera both check.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Surface view which shows the camera preview.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder holder;
    public android.hardware.Camera camera;
    public CameraPreview(Context context) {
        super(context);
        setupHolder(context);
    }
    private void setupHolder(Context context) {
        // Registering this view as the callback is what makes the surface lifecycle methods below
        // run.
        holder = getHolder();
        Log.d("CameraView", "Camera holder created");
        // associate holder with listener
        holder.addCallback(this);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // open the default camera on the device
        camera = android.hardware.Camera.open();
        Log.d("CameraView", "Camera opened");
        
        try {
            // Binding has to happen before surfaceChanged calls startPreview; an IOException is
            // only printed, leaving the camera open but unbound.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        configureOrientation();
        startPreview();
    }


    public void configureOrientation() {
    	Camera.Parameters params = camera.getParameters();
    	
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        // preview orientation matching the current screen rotation
    	int degrees=0;
        // Maps the screen rotation to a display orientation, e.g. a portrait screen at ROTATION_0
        // gets 90 degrees; any other value keeps 0.
        switch (rotation) {
            case Surface.ROTATION_0:  degrees= 90; break;  
            case Surface.ROTATION_90: degrees= 0; break;
            case Surface.ROTATION_180: degrees= 270; break;
            case Surface.ROTATION_270: degrees= 180; break;
        }
        
        // On that model the result is turned half way round, e.g. 90 becomes (90+180)%360 = 270.
        if (Build.MODEL.equals("Nexus 5X")) {
        	// compatibility mode for NEXUS 5X
        	degrees = flipRotation(degrees);
        }
        camera.setDisplayOrientation(degrees);
    	 
         try {
        	 camera.setParameters(params);
         } catch (Exception e) {
          	Log.w("CameraView", "Could not set camera parameters:");
          	e.printStackTrace();
          }
    }

    private int flipRotation(int degrees) {
		return (degrees+180)%360 ;
	}

	@Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    
    public void startPreview() {
    	if (camera!=null) {
    		camera.startPreview();
    		Camera.Parameters params = camera.getParameters();
		    // Continuous picture focus is requested each time, after startPreview has run.
		    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		    camera.setParameters(params);
    		
    		Log.d("CameraView", "Camera preview started (camera="+camera+")");
    	}
    	else Log.d("CameraView", "Camera preview not started because no camera set til now");
    }

    public void releaseCamera() {
    	if (camera != null){
            camera.stopPreview();
            camera.release();
            // Clearing the field makes repeated release calls no-ops and keeps startPreview away
            // from a released camera.
            camera = null;
            Log.d("CameraView", "Camera released");
        }
    }




}
