/*
 * Callbacks through which the early-rising list hands clicks to its host, several of them with a
 * room, challenge, article or goods id or a row position. GetUpEarlyData wraps a loaded list as a
 * single event object.
 */
package com.altatix.Interfaces;

import com.altatix.getupearly.bean.FriendBean;

import java.util.List;

/**
 * 早起页列表点击回调（GetUpEarlyAdpter），以及早起页数据事件
 */
public interface GetUpEarlyInterface {

    void CreatRoomOnClick();

    void JoinChallengeOnClick(String room_id);

    void ReminderCloseOnclick();

    void EarlyRoomOnClick();

    void FriendChallengeOnclick();

    void ChallengeCloseOnClick(int position, String room_id);

    void ArticleOnClick(String detail_link, String id);

    void WelfareOnClick();

    void GetCommissionOnClick(String id, String goods_id);

    void launchChallengeOnClick();

    void ChallengeBothOnClick(FriendBean.DataBean dataBean, int position);

    void ChallengeBothCloseOnClick(int position, String challenge_id);

    /**
     * EventBus 事件：GetUpEarlyApi 请求到的早起页列表数据
     */
    class GetUpEarlyData {
        /**
         * Stored as given, so getDatas returns the very list the constructor received.
         */
        private List<Object> mDatas;

        public GetUpEarlyData(List<Object> datas) {
            mDatas = datas;
        }

        public List<Object> getDatas() {
            return mDatas;
        }
    }
}
