/*
 * Keeps one battery-status notification with a custom RemoteViews layout. The private constructor,
 * reached only through the companion's AdLoader factory, builds the channel, the tap intent and
 * the Notification once. refresh then swaps in a fresh layout, fills in battery level, temperature
 * and a time estimate, and posts it under a fixed id. notificationManager and notification are
 * shared state: refresh needs both set, which init does by calling buildNotification.
 */
package com.garrilix.walk.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.garrilix.common.app.CommonApp
import com.garrilix.common.utils.AdLoader
import com.garrilix.walk.R
import com.garrilix.walk.utils.getBatteryLevel
import com.garrilix.walk.utils.getBatteryScale
import com.garrilix.walk.utils.getBatteryTemperature
import com.garrilix.walk.utils.isCharging
import kotlin.math.floor
import java.util.Locale

class NewPowerNotifyHelper private constructor(private val context: Context) {
    /**
     * The companion extends AdLoader with the private constructor as its factory, so instances are
     * created only through it.
     */
    companion object : AdLoader<NewPowerNotifyHelper, Context>(::NewPowerNotifyHelper)
    private var notificationManager: NotificationManager? = null
    private var notification: Notification? = null
    private var remoteViews: RemoteViews? = null

    /**
     * The package name serves as the channel id both when creating the channel and in the builder,
     * so the two always match.
     */
    private val packageName = CommonApp.instance.packageName
    /**
     * The id is fixed, so each notify replaces the earlier notification instead of adding a new
     * one.
     */
    private val notificationId = "60096".toInt()

    init {
        buildNotification()
    }

    @SuppressLint("RestrictedApi")
    private fun buildNotification(): Notification? {
        // Only the first call creates the channel and the notification; later calls return the
        // cached one.
        if (notification == null) {
            //创建NotificationManager
            val channelName = context!!.getString(R.string.app_name)
            val channel = NotificationChannel(
                packageName,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.setDescription("description")

            notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager?.createNotificationChannel(channel)


            val intent = Intent(context, Class.forName("com.weldeza.home.health.activity.HomeSplashActivity"))
            // The request code is a random value from 1 to 1000. From Android S on, only
            // FLAG_IMMUTABLE is passed; below it, only FLAG_UPDATE_CURRENT.
            val pendingIntent = PendingIntent.getActivity(
                context,
                (Math.random() * 1000 + 1).toInt(), intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            if (remoteViews == null) {
                remoteViews = RemoteViews(
                    context!!.packageName,
                    R.layout.new_notice_power_view_layout
                )
            }

            val builder = NotificationCompat.Builder(context, packageName)
            val launchIcon = R.mipmap.ic_launcher
            builder.setSmallIcon(launchIcon)
            builder.setLargeIcon(BitmapFactory.decodeResource(builder.mContext.getResources(), launchIcon))
            // Title and text are left empty because the custom views carry all the content.
            builder.setContentTitle("")
            builder.setContentText("")
            builder.setOngoing(false)
            builder.setShowWhen(false)
            //通过builder通知自动取消
            builder.setAutoCancel(true)
            //点击跳转activity
            builder.setContentIntent(pendingIntent)

            // The same RemoteViews serves as both the collapsed and the expanded layout.
            builder.setCustomContentView(remoteViews)
            builder.setCustomBigContentView(remoteViews)
            notification = builder.build()
        }
        return notification
    }

    private fun formatDecimal(f: Double): String {
        return try {
            val tempF4 = String.format(Locale.US, "%.1f", f)
            val tempF2 = tempF4.toDouble()
            if ((floor(tempF2) - tempF2) == 0.0) {
                tempF2.toInt().toString()
            } else {
                tempF2.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "35.0"
        }
    }

    private fun updateUsageTime(view: RemoteViews, context: Context){
        val batteryPercent = context.getBatteryLevel()
        // Allows 12.2 minutes per level unit. A level of 50 gives 610 minutes: floor(610/60) is 10
        // hours, and 610 % 60 is 10 minutes.
        val batteryUseTime = (batteryPercent * 12.2)
        val hour = floor(batteryUseTime / 60).toInt()
        val minute = batteryUseTime.toInt() % 60
        // With no whole hour, the hour views are hidden and only minutes show. For example, a
        // level of 4 gives 48.8, which is 0 hours and 48 minutes. The minute views are always made
        // visible.
        if (hour <= 0) {
            view.setViewVisibility(R.id.hourTv, View.GONE)
            view.setViewVisibility(R.id.hour, View.GONE)
        } else {
            view.setViewVisibility(R.id.hourTv, View.VISIBLE)
            view.setViewVisibility(R.id.hour, View.VISIBLE)
            view.setTextViewText(R.id.hourTv,"" + hour)
        }
        view.setViewVisibility(R.id.minuteTv,View.VISIBLE)
        view.setViewVisibility(R.id.minute,View.VISIBLE)
        view.setTextViewText(R.id.minuteTv,"" + minute)
    }

    private fun updateChargingTime(view: RemoteViews, context: Context){
        val batteryPercent = context.getBatteryLevel()
        val batteryCount = context.getBatteryScale()
        // Charging time is the gap to the scale at 1.5 minutes per unit. With a scale of 100 and a
        // level of 40, that is 60 × 1.5 = 90, shown as 1 hour and 30 minutes.
        val needPercentByCharge = batteryCount - batteryPercent
        val batteryUseTime = (needPercentByCharge * 1.5)
        val hour = floor(batteryUseTime / 60).toInt()
        val minute = batteryUseTime.toInt() % 60
        if (hour <= 0) {
            view.setViewVisibility(R.id.hourTv, View.GONE)
            view.setViewVisibility(R.id.hour, View.GONE)
        } else {
            view.setViewVisibility(R.id.hourTv, View.VISIBLE)
            view.setViewVisibility(R.id.hour, View.VISIBLE)
            view.setTextViewText(R.id.hourTv,"" + hour)
        }
        view.setViewVisibility(R.id.minuteTv,View.VISIBLE)
        view.setViewVisibility(R.id.minute,View.VISIBLE)
        view.setTextViewText(R.id.minuteTv,"" + minute)
    }

    fun refresh() {
        if (context == null) return
        // Each refresh writes into new views, since every field below is set again on each call.
        remoteViews = RemoteViews(context.packageName, R.layout.new_notice_power_view_layout)
        // Assigning these fields swaps the layout on the notification that is already built,
        // without running the builder again.
        notification?.contentView = remoteViews
        notification?.bigContentView = remoteViews
        remoteViews?.let {
            val batteryLevel = this.context!!.getBatteryLevel()
            val batteryTemperature = this.context!!.getBatteryTemperature()
            // The raw temperature is divided by 10, so 365 becomes 36.5, which formatDecimal shows
            // as "36.5".
            val batteryTemperatureFloat = batteryTemperature.toDouble() / 10

            it.setTextViewText(R.id.batteryTv, "$batteryLevel%")
            it.setTextViewText(R.id.temperatureTv,this.context!!.getString(R.string.notice_battery_temperature,"${this.formatDecimal(batteryTemperatureFloat)}"))

            if (this.context!!.isCharging()){
                // While charging at 100 or more, the completion text is shown and all four time
                // views are hidden.
                if (batteryLevel >= 100){
                    it.setTextViewText(R.id.desTv, "充电已完成")
                    it.setViewVisibility(R.id.hour, View.GONE)
                    it.setViewVisibility(R.id.minuteTv,View.GONE)
                    it.setViewVisibility(R.id.minute,View.GONE)
                    it.setViewVisibility(R.id.hourTv, View.GONE)
                }else{
                    it.setTextViewText(R.id.desTv, "充电剩余")
                    updateChargingTime(it,context!!)
                }
            }else{

                // When not charging, the label switches and the remaining usage estimate is shown.
                it.setTextViewText(R.id.desTv, "可用时间")
                updateUsageTime(it,context!!)
            }
        }

        // Posting under the same id updates the shown notification; if the notification was never
        // built, nothing is posted.
        notification?.let {
            notificationManager?.notify(notificationId, it)
        }
    }

}
