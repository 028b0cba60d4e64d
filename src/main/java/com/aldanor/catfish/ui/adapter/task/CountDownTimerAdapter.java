/*
 * Shows read-to-earn tasks in a RecyclerView and counts down a remaining time for each of them
 * once a second. setNewData replaces the list, cancels any running timer and schedules a new
 * MyTask on a java.util.Timer with a 1000 ms period. Each tick subtracts 1000 ms from every task
 * whose finished flag is 1 and posts that row's position to a main-looper Handler. The handler
 * calls notifyItemChanged with a payload, so the row is redrawn on the UI thread. destroy stops
 * the timer thread and drops queued updates; until it runs, the timer keeps ticking.
 */
package com.aldanor.catfish.ui.adapter.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerAdapter extends RecyclerView.Adapter<CountDownTimerAdapter.Holder> {

    private static final String TAG = CountDownTimerAdapter.class.getSimpleName() + "->";
    /**
     * Owned by the adapter: setNewData copies the caller's elements into it rather than keeping
     * the caller's list. Both the timer thread, in MyTask.run, and the UI thread, in the bind
     * methods, read it.
     */
    private List<ReadTaskBean.ReadingEarnTaskListBean> mList = new ArrayList<>();
    /**
     * Null until setNewData first runs, and null again after destroy. A cancelled Timer throws
     * IllegalStateException on schedule, which is why destroy discards it instead of reusing it.
     */
    private Timer mTimer;

    /**
     * Built on the main looper so that adapter notifications started from the timer thread run on
     * the UI thread. Message what 1 carries the row position in arg1.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                int arg1 = msg.arg1;
                // The payload object reaches the three-argument onBindViewHolder as a non-empty
                // payload list, which tells a tick update apart from a full bind.
                notifyItemChanged(arg1, "update-time");
            }
        }
    };

    private MyTask mTask = new MyTask();
    private OnItenCkickListener listener;

    /**
     * 绑定adapter
     *
     * @param recyclerView the recyclerView
     */
    public void bindAdapterToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Drops tick messages that are already queued, so no notifyItemChanged arrives later for a
        // position in a list that has since been replaced.
        mHandler.removeMessages(1);
        if (mTimer != null) {
            // cancel stops future runs and purge removes the cancelled tasks from the timer's
            // queue. Setting the field to null makes setNewData build a fresh Timer.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * get item object by position
     *
     * @param position the position
     * @return item object
     */
    public ReadTaskBean.ReadingEarnTaskListBean getItemObject(int position) {
        return mList.get(position);
    }

    public void setListener(OnItenCkickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置新数据
     *
     * @param list the new list
     */
    public void setNewData(@NonNull List<ReadTaskBean.ReadingEarnTaskListBean> list) {
        // Stops the previous timer first so that the old task stops ticking over the new list.
        // Because destroy sets mTimer to null, the null check below creates a new Timer on every
        // call.
        destroy();
        mList.clear();
        mList.addAll(list);
        // Update adapter and start count.
        notifyDataSetChanged();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // 启动计时. A TimerTask can be scheduled only once, so each start takes a new one.
        mTask = new MyTask();
        // A delay of 0 runs the first tick at once and then every 1000 ms, so one second is
        // subtracted right after the data is set.
        mTimer.schedule(mTask, 0, 1000);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_layout, parent, false);
        Holder holder = new Holder(view);
        // The position is read from the holder at click time rather than captured at bind time, so
        // a recycled view reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.setItemOnclick(holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    /**
     * onBindViewHolder
     *
     * @param holder   the holder
     * @param position the position
     * @param payloads the payloads
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind and is passed to the two-argument overload. A
        // non-empty list comes from a timer tick, and this branch then sets the same fields again.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ReadTaskBean.ReadingEarnTaskListBean readingEarnTaskListBean = mList.get(position);

            // Splits the millisecond total into days, hours, minutes and seconds by subtracting
            // the larger units. For example, 90,061,000 ms gives day 1, hour 25 - 24 = 1, min 1501
            // - 1440 - 60 = 1 and s 90061 - 86400 - 3600 - 60 = 1.
            long day = readingEarnTaskListBean.getTotalTime() / (24 * 60 * 60 * 1000);
            long hour = readingEarnTaskListBean.getTotalTime() / (60 * 60 * 1000) - day * 24;
            long min = readingEarnTaskListBean.getTotalTime() / (60 * 1000) - day * 24 * 60 - hour * 60;
            long s = readingEarnTaskListBean.getTotalTime() / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            // Only tasks flagged 1 show the countdown line. For every other task the line is
            // hidden, so a recycled row does not keep another task's time.
            if (1 == readingEarnTaskListBean.getIsFinished()) {
                holder.tv_last_time.setVisibility(View.VISIBLE);
                String text = "<font color='#EA4646'>" + day + "</font>" + "天" + "<font color='#EA4646'>" + hour + "</font>" + "小时" + "<font color='#EA4646'>" + min + "</font>" + "分" + "<font color='#EA4646'>" + s + "</font>" + "秒后打开可再获奖励";
                // Html.fromHtml applies the font tags, so each number is colored while the unit
                // labels keep the default text color.
                holder.tv_last_time.setText(Html.fromHtml(text));
            } else {
                holder.tv_last_time.setVisibility(View.GONE);
            }
            holder.tv_title.setText(readingEarnTaskListBean.getTaskName());
            holder.tv_desc.setText(readingEarnTaskListBean.getTaskDesc());
            holder.tv_task_money.setText(readingEarnTaskListBean.getMoneyDesc());
            // Glide is given the application context, so this load is not tied to the lifecycle of
            // the hosting screen.
            Glide.with(BaseApplication.getAppContext()).load(readingEarnTaskListBean.getImg()).into(holder.icon_task);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Full bind, used when a row is first shown or rebound without a payload. It repeats the
        // same computation as the payload branch above.
        ReadTaskBean.ReadingEarnTaskListBean readingEarnTaskListBean = mList.get(position);

        long day = readingEarnTaskListBean.getTotalTime() / (24 * 60 * 60 * 1000);
        long hour = readingEarnTaskListBean.getTotalTime() / (60 * 60 * 1000) - day * 24;
        long min = readingEarnTaskListBean.getTotalTime() / (60 * 1000) - day * 24 * 60 - hour * 60;
        long s = readingEarnTaskListBean.getTotalTime() / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

        if (1 == readingEarnTaskListBean.getIsFinished()) {
            holder.tv_last_time.setVisibility(View.VISIBLE);
            String text = "<font color='#EA4646'>" + day + "</font>" + "天" + "<font color='#EA4646'>" + hour + "</font>" + "小时" + "<font color='#EA4646'>" + min + "</font>" + "分" + "<font color='#EA4646'>" + s + "</font>" + "秒后打开可再获奖励";
            holder.tv_last_time.setText(Html.fromHtml(text));
        } else {
            holder.tv_last_time.setVisibility(View.GONE);
        }
        holder.tv_title.setText(readingEarnTaskListBean.getTaskName());
        holder.tv_desc.setText(readingEarnTaskListBean.getTaskDesc());
        holder.tv_task_money.setText(readingEarnTaskListBean.getMoneyDesc());
        Glide.with(BaseApplication.getAppContext()).load(readingEarnTaskListBean.getImg()).into(holder.icon_task);
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_desc;
        TextView tv_task_money;
        TextView tv_last_time;
        CircleImageView icon_task;

        Holder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_task_money = itemView.findViewById(R.id.tv_task_money);
            tv_last_time = itemView.findViewById(R.id.tv_last_time);
            icon_task = itemView.findViewById(R.id.icon_task);
        }
    }

    /**
     * 计时任务.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread. It only changes bean fields, and all view updates go
            // through mHandler.
            if (mList.isEmpty()) {
                return;
            }
            int position = 0;
            long takeTime = 0;
            // Each tick walks the whole list, so every task flagged 1 loses one second on the same
            // tick.
            for (int i = 0, size = mList.size(); i < size; i++) {
                ReadTaskBean.ReadingEarnTaskListBean bean = mList.get(i);
                // Only tasks showing a remaining time are counted down.
                if (1 == bean.getIsFinished()) {
                    // 任务剩余时间。
                    takeTime = bean.getTotalTime() - 1000;
                    // If the remaining time has run out.
                    if (takeTime <= 0) {
                        // pause task.
                        bean.setPause(true);
                        // Clamps the time at zero, so the row shows 0 seconds instead of a
                        // negative value. The row is still posted for an update on every later
                        // tick.
                        takeTime = 0;
                        bean.setTotalTime(takeTime);
                    }
                    position = i;

                    // Writes back the reduced time, which the bind methods read to compute the
                    // shown units. For example, 5000 ms becomes 4000 ms and is shown as 0 days, 0
                    // hours, 0 minutes and 4 seconds.
                    bean.setTotalTime(takeTime);
                    // obtainMessage takes a Message from the shared pool. Each flagged row gets
                    // its own message, so n flagged rows cause n notifyItemChanged calls per
                    // second.
                    Message msg = mHandler.obtainMessage(1);
                    msg.arg1 = position;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    public interface OnItenCkickListener {
        /**
         * Item click.
         *
         * @param pos position of the clicked item
         */
        void setItemOnclick(int pos);
    }
}
