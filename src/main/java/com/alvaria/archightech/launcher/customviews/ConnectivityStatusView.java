package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;

/**
 * Draws four status rows (Bluetooth, Wi-Fi, network carrier, mobile data), each as white text
 * along a horizontal path; the state strings are re-read on every draw.
 */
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
        // Integer division: with w below 35 iconSize is 0 and the text gets no vertical offset.
        int iconSize=w/35;
        int rectHeight=h/6;
        // Guards against drawing before layout; the sizes above were already computed but are
        // harmless when zero.
        if((w==0)||(h==0))
        {
            return;
        }
        Path lePath_bt = new Path();
        // 6*h/6 is simply h, so this row sits h/20 above the bottom edge; for h=600 the baseline
        // is at y=570.
        float firstY=6*h/6;
        float y = firstY-h/20;
        lePath_bt.moveTo(0f, y);
        lePath_bt.lineTo(w, y);
        Paint tPaint_bt = new Paint(Paint.ANTI_ALIAS_FLAG);
        tPaint_bt.setStyle(Paint.Style.FILL_AND_STROKE);
        tPaint_bt.setColor(Color.WHITE);
        tPaint_bt.setTextSize(w/12);
        // Queried on every draw, so the text reflects the state only as of the last invalidate.
        bluetoothState=LauncherUtils.getBluetoothState(context);
        String appName_bt=context.getResources().getString(R.string.bluetooth)+bluetoothState;
        // Horizontal offset rectHeight/2 is derived from the height, not the width; the negative
        // vertical offset lifts text above the path.
        canvas.drawTextOnPath(appName_bt, lePath_bt, rectHeight/2, -iconSize/3, tPaint_bt);

        Path lePath_wifi = new Path();
        // For h=600 this row lands at 400+20=420.
        float secondY=2*h/3;
        y = secondY+h/30;
        lePath_wifi.moveTo(0f, y);
        lePath_wifi.lineTo(w, y);
        Paint tPaint_wifi = new Paint(Paint.ANTI_ALIAS_FLAG);
        tPaint_wifi.setStyle(Paint.Style.FILL_AND_STROKE);
        tPaint_wifi.setColor(Color.WHITE);
        tPaint_wifi.setTextSize(w/12);
        wifiState=LauncherUtils.getWifiState(context);
        String appName_wifi=context.getResources().getString(R.string.wifi)+wifiState;
        canvas.drawTextOnPath(appName_wifi, lePath_wifi, rectHeight/2, -iconSize/3, tPaint_wifi);

        Path lePath_carrier = new Path();
        // For h=600: 300-40=260.
        float thirdY=3*h/6;
        y = thirdY-h/15;
        lePath_carrier.moveTo(0f, y);
        lePath_carrier.lineTo(w, y);
        Paint tPaint_carrier = new Paint(Paint.ANTI_ALIAS_FLAG);
        tPaint_carrier.setStyle(Paint.Style.FILL_AND_STROKE);
        tPaint_carrier.setColor(Color.WHITE);
        tPaint_carrier.setTextSize(w/12);
        carrierState=LauncherUtils.getCarrierName(context);
        String appName_carrier=context.getResources().getString(R.string.network)+carrierState;
        canvas.drawTextOnPath(appName_carrier, lePath_carrier, rectHeight/2, -iconSize/3, tPaint_carrier);


        Path lePath_mobileData = new Path();
        // The top row sits just below h/6; for h=600 that is 100+7=107.
        float fourthY=rectHeight;
        y = fourthY+h/80;
        lePath_mobileData.moveTo(0f, y);
        lePath_mobileData.lineTo(w, y);
        Paint tPaint_mobileData = new Paint(Paint.ANTI_ALIAS_FLAG);
        tPaint_mobileData.setStyle(Paint.Style.FILL_AND_STROKE);
        tPaint_mobileData.setColor(Color.WHITE);
        tPaint_mobileData.setTextSize(w/12);
        mobileDataState=LauncherUtils.getMobileDataState(context);
        String appName_mobiledata=context.getResources().getString(R.string.mobileData)+mobileDataState;
        canvas.drawTextOnPath(appName_mobiledata, lePath_mobileData, rectHeight/2, -iconSize/3, tPaint_mobileData);

    }
}
