/*
 * Shows a mixed list of notification rows. Four item views are registered in the constructor, and
 * each claims rows by matching the row's event string in isForViewType. A null event matches none
 * of them, because each check calls equals on a string literal. Each view fills the avatar, name,
 * time and the event's data, then wires taps to one method of the single
 * SystemNotificationInterface kept in notificationInterface. That callback is read only when a row
 * is tapped, so setOnItemClick has to be called before a user taps a row whose click path reaches
 * it.
 */
package com.altatix.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altatix.R;
import com.altatix.base.rcv.RcvMultiAdapter;
import com.altatix.base.rcv.base.RcvBaseItemView;
import com.altatix.base.rcv.holder.RcvHolder;
import com.altatix.data.bean.NotificationBean;
import com.altatix.getupearly.bean.FriendBean;
import com.altatix.utlis.NoDoubleClickListener;

import java.util.List;

public class RcvSystemNotificationAdapter extends RcvMultiAdapter<NotificationBean.DataBeanX.ListBean> {
    public RcvSystemNotificationAdapter(Context context, List<NotificationBean.DataBeanX.ListBean> mList) {
        super(context, mList);
        // The event sets checked by these four views share no string, so at most one of them
        // returns true for any row.
        addItemView(new RcvWelfareEarlyChallengeItemView());
        addItemView(new RcvWelfareRedEnvelpeItemView());
        addItemView(new RcvSystemNotifictionItemView());
        addItemView(new RcvOfficialNotificationItemView());
    }


    /**
     * 福利资讯，红包受到，早起挑战
     */
    public class RcvWelfareRedEnvelpeItemView extends RcvBaseItemView<NotificationBean.DataBeanX.ListBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_class_welfare_red_envelpe_has_left;
        }

        @Override
        public boolean isForViewType(NotificationBean.DataBeanX.ListBean item, int position) {
            // Only the exact event redpack matches; any other string, or null, returns false.
            if ("redpack".equals(item.getEvent())) {
                return true;
            }
            return false;
        }

        @Override
        public void onBindView(RcvHolder holder, NotificationBean.DataBeanX.ListBean item, final int i) {
            SimpleDraweeView userImg = holder.findView(R.id.userImg);
            if (item.getAvator() != null && !"".equals(item.getAvator())) {
                userImg.setImageURI(Uri.parse(item.getAvator()));
            }
            holder.setTvText(R.id.userName, item.getNickname());
            holder.setTvText(R.id.time, item.getTime());
            // dataBean is final so the row listener below can capture it; the tap sends this
            // object's room id.
            final NotificationBean.DataBeanX.ListBean.DataBean dataBean = item.getData();
            if (dataBean != null) {
                holder.setTvText(R.id.title, dataBean.getTitle());
                if (dataBean.getContent() != null) {
                    holder.setTvText(R.id.content, dataBean.getContent());
                }
                // Like content, the remark is optional.
                if (dataBean.getRemark() != null) {
                    holder.setTvText(R.id.bottom_left_text, dataBean.getRemark().getTitle());
                    holder.setTvText(R.id.bottom_right_text, dataBean.getRemark().getDesc());
                }
            }

            // The click reads dataBean.getRoom_id(). It needs a callback set through
            // setOnItemClick; a row without data does nothing when tapped.
            holder.setClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null) notificationInterface.RedpackOnClick(dataBean.getRoom_id());
                }
            });
        }
    }


    /**
     * 早起挑战
     */
    public class RcvWelfareEarlyChallengeItemView extends RcvBaseItemView<NotificationBean.DataBeanX.ListBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_class_welfare_early_challenge_left;
        }

        @Override
        public boolean isForViewType(NotificationBean.DataBeanX.ListBean item, int position) {
            if ("challenge_launch".equals(item.getEvent())) {
                return true;
            }
            return false;
        }

        @Override
        public void onBindView(RcvHolder holder, final NotificationBean.DataBeanX.ListBean item, int i) {
            // Captured for the accept-challenge tap. Its listener is attached only inside the
            // item.getData() != null branch, so dataBean is non-null whenever that listener runs.
            final NotificationBean.DataBeanX.ListBean.DataBean dataBean = item.getData();
            SimpleDraweeView userImg = holder.findView(R.id.userImg);
            // The checks run in the opposite order from the other views, but a null avatar is
            // still rejected: the literal's equals returns false for null, and then the null check
            // fails.
            if (!"".equals(item.getAvator()) && item.getAvator() != null) {
                userImg.setImageURI(Uri.parse(item.getAvator()));
            }
            holder.setTvText(R.id.time, item.getTime());
            // With no data, only the avatar and time are written in this bind; the ad, challenge
            // texts, bottom bar and row listener are left untouched.
            if (item.getData() != null) {
                // The ad block is optional. Its image loads only for a non-null, non-empty pic,
                // but the tap listener is attached whenever an ad object exists, even without a
                // picture.
                if (item.getData().getAd() != null) {
                    SimpleDraweeView adImg = holder.findView(R.id.adImg);
                    if (item.getData().getAd().getPic() != null && !"".equals(item.getData().getAd().getPic())) {
                        adImg.setImageURI(Uri.parse(item.getData().getAd().getPic()));
                    }
                    holder.setClickListener(R.id.adImg, new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // The link is looked up from item at tap time, not copied when the row
                            // is bound.
                            notificationInterface.onAdClick(item.getData().getAd().getLink());
                        }
                    });

                }
                holder.setTvText(R.id.userName, item.getNickname());
                // The three labels are fixed prefixes joined to the values by string
                // concatenation, so a null start time, price or reward shows as the text null.
                holder.setTvText(R.id.signinTime, "约定打卡  " + item.getData().getStime());
                holder.setTvText(R.id.challengeGold, "挑战金额  ￥" + item.getData().getPrice());
                holder.setTvText(R.id.expectReturn, "预计回报  ￥" + item.getData().getReward());
                holder.setTvText(R.id.time, item.getTime());
                if (item.getData().getRemark() != null) {
                    holder.setTvText(R.id.bottom_left_text, item.getData().getRemark().getTitle());
                    holder.setTvText(R.id.bottom_right_text, item.getData().getRemark().getDesc());
                }
                // This view sets the bottom bar, the divider and the row's clickability on every
                // bind.
                holder.setVisibility(R.id.notifiction_bottom, View.VISIBLE);
                holder.setVisibility(R.id.line2, View.VISIBLE);
                holder.findView(R.id.item).setClickable(true);
                holder.setClickListener(R.id.item, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Copies the nickname, day, price, start time and challenge id into a
                        // FriendBean.DataBean for the callback; the id goes through
                        // String.valueOf, so an id of 42 is passed on as "42".
                        FriendBean.DataBean latelyBean = new FriendBean.DataBean();

                        latelyBean.setNickname(item.getNickname());
                        latelyBean.setDay(dataBean.getDay());
                        latelyBean.setPrice(dataBean.getPrice());
                        latelyBean.setChallenge_time(dataBean.getStime());
                        latelyBean.setChallenge_id(String.valueOf(dataBean.getChallenge_id()));
                        notificationInterface.AcceptChallenge(latelyBean);
                    }
                });
                // The title goes through Html.fromHtml, so HTML tags in it become text styling
                // instead of being shown literally.
                holder.setTvText(R.id.title, Html.fromHtml(dataBean.getTitle()));
            }

        }
    }


    /**
     * Handles the assistant-style events listed in isForViewType. "system" and "mb_change" are
     * claimed by RcvOfficialNotificationItemView instead, which uses the same layout.
     */
    protected class RcvSystemNotifictionItemView extends RcvBaseItemView<NotificationBean.DataBeanX.ListBean> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_class_system_notiction_left;
        }

        @Override
        public boolean isForViewType(NotificationBean.DataBeanX.ListBean item, int position) {
            if ("app_upgrade".equals(item.getEvent()) ||
                    "challenge_room".equals(item.getEvent()) ||
                    "passport_success".equals(item.getEvent()) ||
                    "passport_fail".equals(item.getEvent()) ||
                    "room_expire".equals(item.getEvent()) ||
                    "withdraw_fail".equals(item.getEvent()) ||
                    "withdraw_success".equals(item.getEvent()) ||
                    "challenge_accept".equals(item.getEvent()) ||
                    "create_room_ssuperior_award".equals(item.getEvent()) ||
                    "create_room_superior_award".equals(item.getEvent()) ||
                    "order_commission".equals(item.getEvent())) {  //这里除了mb_change
                return true;
            }
            return false;
        }

        @Override
        public void onBindView(RcvHolder holder, final NotificationBean.DataBeanX.ListBean item, final int i) {
            final NotificationBean.DataBeanX.ListBean.DataBean dataBean = item.getData();
            SimpleDraweeView userImg = holder.findView(R.id.userImg);
            if (item.getAvator() != null && !"".equals(item.getAvator())) {
                userImg.setImageURI(Uri.parse(item.getAvator()));
            }
            holder.setTvText(R.id.userName, item.getNickname());
            holder.setTvText(R.id.time, item.getTime());

            // withdraw_success and passport_success bypass the switch below. No click listener is
            // set for them in this bind, and the row is marked not clickable.
            if ("withdraw_success".equals(item.getEvent()) || "passport_success".equals(item.getEvent())) {
                //如果是小秘书2个通用的就不需要显示底部了。
                holder.setVisibility(R.id.notifiction_bottom, View.GONE);
                holder.setVisibility(R.id.line2, View.GONE);
                holder.findView(R.id.item).setClickable(false);

            } else {
                holder.setVisibility(R.id.notifiction_bottom, View.VISIBLE);
                holder.setVisibility(R.id.line2, View.VISIBLE);
                holder.findView(R.id.item).setClickable(true);

                // getEvent() is non-null here, because isForViewType only matched fixed strings.
                // Only the events listed below get specific listeners; the rest fall to default.
                // A recycled row's old listener is dropped first.
                holder.setClickListener(R.id.item, null);
                switch (item.getEvent()) {
                    case "passport_fail":
                        //护照认证提现失败小秘书
                        holder.setClickListener(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                notificationInterface.PassportFailOnClick();
                            }
                        });
                        break;
                    case "challenge_room":
                        // 创建房间小秘书
                        holder.setClickListener(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                notificationInterface.ChallengeRoomOnClick();
                            }
                        });
                        break;
                    case "withdraw_fail":
                        //红包提现失败 另一个点击事件
                        holder.setClickListener(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                notificationInterface.WithdrawFailOnClick();
                            }
                        });
                        break;
                    // A listener is attached only when a non-empty link exists.
                    case "app_upgrade":
                        //App更新
                        if (dataBean != null && dataBean.getRemark() != null) {
                            if (dataBean.getRemark().getLink() != null && !"".equals(dataBean.getRemark().getLink())) {
                                holder.setClickListener(R.id.item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The link is read again from dataBean when tapped; the
                                        // non-empty check above was made at bind time.
                                        notificationInterface.AppUpgradeOnClick(dataBean.getRemark().getLink());
                                    }
                                });
                            }
                        }
                        break;
                    case "challenge_accept":
                        //我参与的挑战开始,另一个跳转
                        holder.setClickListener(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                notificationInterface.ChallengeAccept();
                            }
                        });
                        break;
                    case "room_expire":
                        //团队打卡中成员过期消息
                        holder.setClickListener(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A room_expire row missing its data or remark does nothing.
                                if (dataBean != null && dataBean.getRemark() != null)
                                    notificationInterface.RoomExpireOnClick(dataBean.getRoom_id(), dataBean.getRemark().getLink());
                            }
                        });
                        break;
                    // Three matched events reach default because they have no case of their own:
                    // create_room_ssuperior_award, create_room_superior_award and
                    // order_commission. Like app_upgrade, they send a non-empty remark link to
                    // AppUpgradeOnClick.
                    default:
                        if (dataBean != null && dataBean.getRemark() != null) {
                            if (dataBean.getRemark().getLink() != null && !"".equals(dataBean.getRemark().getLink())) {
                                holder.setClickListener(R.id.item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        notificationInterface.AppUpgradeOnClick(dataBean.getRemark().getLink());
                                    }
                                });
                            }
                        }
                        break;
                }
            }
            // Text is filled after the click wiring. With no data, the title, content and remark
            // bar keep the state that the event branch gave them.
            if (dataBean != null) {
                if ("withdraw_fail".equals(item.getEvent()) || "withdraw_success".equals(item.getEvent())) {
                    //这2个小秘书的内容，部分文字有特定颜色。
                    holder.setTvText(R.id.signinTime, Html.fromHtml(dataBean.getContent()));
                } else {
                    holder.setTvText(R.id.signinTime, dataBean.getContent());
                }
                if ("challenge_room".equals(item.getEvent())) {
                    //这里是小秘书title文字字体颜色的问题
                    holder.setTvText(R.id.title, Html.fromHtml(dataBean.getTitle()));
                } else {
                    holder.setTvText(R.id.title, dataBean.getTitle());
                }
                final NotificationBean.DataBeanX.ListBean.DataBean.RemarkBean remarkBean = dataBean.getRemark();
                // This runs after the event branch, so it can hide a bar that the branch just made
                // visible. For example, a challenge_accept row with a null remark ends with the
                // bar and divider gone. A remark that has only one of title or desc still shows
                // the bar.
                if (remarkBean == null || (remarkBean.getTitle() == null && remarkBean.getDesc() == null)) {
                    //没有备注内容时隐藏底部
                    holder.setVisibility(R.id.notifiction_bottom, View.GONE);
                    holder.setVisibility(R.id.line2, View.GONE);

                } else {
                    holder.setTvText(R.id.bottom_left_text, remarkBean.getTitle());
                    holder.setTvText(R.id.bottom_right_text, remarkBean.getDesc());
                }
            }
        }

    }

    /**
     * 系统消息 小秘书
     */
    protected class RcvOfficialNotificationItemView extends RcvBaseItemView<NotificationBean.DataBeanX.ListBean> {


        @Override
        public int getItemViewLayoutId() {
            return R.layout.list_class_system_notiction_left;
        }

        @Override
        public boolean isForViewType(NotificationBean.DataBeanX.ListBean item, int position) {
            if ("system".equals(item.getEvent()) || "mb_change".equals(item.getEvent())) {
                return true;
            }
            return false;
        }

        @Override
        public void onBindView(RcvHolder holder, NotificationBean.DataBeanX.ListBean item, final int i) {

            // Uses the same layout as the assistant view, but matches only system and mb_change,
            // and has its own click routes.
            final NotificationBean.DataBeanX.ListBean.DataBean dataBean = item.getData();
            SimpleDraweeView userImg = holder.findView(R.id.userImg);
            if (item.getAvator() != null && !"".equals(item.getAvator())) {
                userImg.setImageURI(Uri.parse(item.getAvator()));
            }
            holder.setTvText(R.id.userName, item.getNickname());
            holder.setTvText(R.id.time, item.getTime());
            // With no data, only the avatar, name and time are written; the bottom bar, texts and
            // row listener are left as they were.
            if (dataBean != null) {

                holder.setTvText(R.id.signinTime, dataBean.getContent());
                holder.setTvText(R.id.title, dataBean.getTitle());
                final NotificationBean.DataBeanX.ListBean.DataBean.RemarkBean remarkBean = dataBean.getRemark();

                // Both outcomes set visibility here explicitly. A remark with a title but no desc
                // still shows the bar, and its desc is passed on as null.
                if (remarkBean == null || (remarkBean.getTitle() == null && remarkBean.getDesc() == null)) {
                    //没有备注内容时隐藏底部
                    holder.setVisibility(R.id.notifiction_bottom, View.GONE);
                    holder.setVisibility(R.id.line2, View.GONE);

                } else {
                    holder.setVisibility(R.id.notifiction_bottom, View.VISIBLE);
                    holder.setVisibility(R.id.line2, View.VISIBLE);
                    holder.setTvText(R.id.bottom_left_text, remarkBean.getTitle());
                    holder.setTvText(R.id.bottom_right_text, remarkBean.getDesc());
                }
                // A recycled row's old listener is dropped first.
                holder.setClickListener(R.id.item, null);
                // item.getEvent() can only be system or mb_change here, because isForViewType
                // accepted nothing else. mb_change always gets a listener; system gets one only
                // when its remark has a non-empty link.
                switch (item.getEvent()) {
                    case "system":
                        //官方小秘书
                        if (dataBean != null && dataBean.getRemark() != null) {
                            if (dataBean.getRemark().getLink() != null && !"".equals(dataBean.getRemark().getLink())) {
                                holder.setClickListener(R.id.item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        notificationInterface.SystemOnClick(dataBean.getRemark().getLink());
                                    }
                                });
                            }
                        }

                        break;

                    case "mb_change":
                        //进步值变化
                        holder.setClickListener(R.id.item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                notificationInterface.MBChangeOnClick();
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * One callback shared by all four item views. They read it when a row is tapped, not when it
     * is bound, so replacing it through setOnItemClick also affects rows already on screen.
     */
    private SystemNotificationInterface notificationInterface;

    public void setOnItemClick(SystemNotificationInterface notificationInterface) {
        this.notificationInterface = notificationInterface;
    }

    /**
     * Tap routes by event: redpack calls RedpackOnClick, and challenge_launch calls onAdClick from
     * its ad and AcceptChallenge from the row. The assistant events call their own methods, or
     * AppUpgradeOnClick by default. system calls SystemOnClick and mb_change calls
     * MBChangeOnClick.
     */
    public interface SystemNotificationInterface {

        void RedpackOnClick(int room_id);// 福利，红包领取

        void AcceptChallenge(FriendBean.DataBean latelyBean);// 福利，挑战

        void onAdClick(String link);// 挑战消息中的广告点击

        void ChallengeAccept();//我参与的挑战开始,另一个跳转

        void WithdrawFailOnClick();//红包提现失败 另一个点击事件

        void ChallengeRoomOnClick();//创建房间小秘书

        void PassportFailOnClick();//护照认证提现失败小秘书

        void AppUpgradeOnClick(String link);//app更新

        void RoomExpireOnClick(int room_id, String link);//过期

        void SystemOnClick(String link);//官方小秘书系列

        void MBChangeOnClick();//进步值mb_change
    }
}
