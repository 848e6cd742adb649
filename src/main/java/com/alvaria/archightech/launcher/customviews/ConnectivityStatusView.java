/*
 * Draws four white text lines, each a string resource followed by a state string read from
 * LauncherUtils on every draw: mobile data at the top, then carrier network, Wi-Fi, and Bluetooth
 * near the bottom. Each line is laid along a horizontal path across the full width with text size
 * w/12. The four String fields only keep the last values read, and their defaults are overwritten
 * on the first draw.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;

public class ConnectivityStatusView extends RelativeLayout {
    Context context;
    String bluetoothState="Off";
    String wifiState="Off";
    String carrierState="None";
    String mobileDataState ="Off";
    public ConnectivityStatusView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // iconSize and rectHeight only set the text offsets: rectHeight/2 moves the text along the
        // path from the left, and the negative iconSize/3 lifts it above the path (w = 700 gives
        // iconSize 20 and a 6-pixel lift).
        int iconSize=w/35;
        int rectHeight=h/6;
        if((w==0)||(h==0))
        {
            return;
        }
        Path bluetoothPath = new Path();
        // For h = 600 the baselines fall at 570 here, then 420 for Wi-Fi, 260 for the carrier and
        // 107 for mobile data.
        float firstY=6*h/6;
        float y = firstY-h/20;
        bluetoothPath.moveTo(0f, y);
        bluetoothPath.lineTo(w, y);
        Paint bluetoothPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluetoothPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bluetoothPaint.setColor(Color.WHITE);
        bluetoothPaint.setTextSize(w/12);
        // Queried inside onDraw, so a change in state shows only when the view is redrawn.
        bluetoothState=LauncherUtils.getBluetoothState(context);
        String bluetoothText=context.getResources().getString(R.string.bluetooth)+bluetoothState;
        canvas.drawTextOnPath(bluetoothText, bluetoothPath, rectHeight/2, -iconSize/3, bluetoothPaint);

        Path wifiPath = new Path();
        float secondY=2*h/3;
        y = secondY+h/30;
        wifiPath.moveTo(0f, y);
        wifiPath.lineTo(w, y);
        Paint wifiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wifiPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wifiPaint.setColor(Color.WHITE);
        wifiPaint.setTextSize(w/12);
        wifiState=LauncherUtils.getWifiState(context);
        String wifiText=context.getResources().getString(R.string.wifi)+wifiState;
        canvas.drawTextOnPath(wifiText, wifiPath, rectHeight/2, -iconSize/3, wifiPaint);

        Path carrierPath = new Path();
        float thirdY=3*h/6;
        y = thirdY-h/15;
        carrierPath.moveTo(0f, y);
        carrierPath.lineTo(w, y);
        Paint carrierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        carrierPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        carrierPaint.setColor(Color.WHITE);
        carrierPaint.setTextSize(w/12);
        carrierState=LauncherUtils.getCarrierName(context);
        String carrierText=context.getResources().getString(R.string.network)+carrierState;
        canvas.drawTextOnPath(carrierText, carrierPath, rectHeight/2, -iconSize/3, carrierPaint);


        Path mobileDataPath = new Path();
        float fourthY=rectHeight;
        y = fourthY+h/80;
        mobileDataPath.moveTo(0f, y);
        mobileDataPath.lineTo(w, y);
        Paint mobileDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mobileDataPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mobileDataPaint.setColor(Color.WHITE);
        mobileDataPaint.setTextSize(w/12);
        mobileDataState=LauncherUtils.getMobileDataState(context);
        String mobileDataText=context.getResources().getString(R.string.mobileData)+mobileDataState;
        canvas.drawTextOnPath(mobileDataText, mobileDataPath, rectHeight/2, -iconSize/3, mobileDataPaint);

    }
}
