/*
 * Three plain event classes carry FindApi results to FindFragment's subscriber methods; EventBus
 * picks the handler by the event's class, so each class matches one FindFragment handler.
 */
package com.altatix.findpage.IndentInterface;

import com.altatix.findpage.bean.FindChallengeBothBean;
import com.altatix.findpage.bean.FindChallengeRoomBean;

import java.util.List;

public interface FindEvnBusInterface {


    /**
     * Wraps the replacement multi-person challenge fetched after a cancel click.
     */
    class getFindChallengeBothData {
        com.altatix.findpage.bean.FindChallengeBothBean mFindChallengeBoth;

        public getFindChallengeBothData(FindChallengeBothBean mFindChallengeBoth) {
            this.mFindChallengeBoth = mFindChallengeBoth;

        }

        public FindChallengeBothBean getFindChallengeBoth() {
            return mFindChallengeBoth;
        }

    }

    class getFindChallengeRoomData {
        FindChallengeRoomBean mFindChallengeRoom;

        public getFindChallengeRoomData(FindChallengeRoomBean mFindChallengeRoom) {
            this.mFindChallengeRoom = mFindChallengeRoom;

        }

        public FindChallengeRoomBean getFindChallengeRoom() {
            return mFindChallengeRoom;
        }

    }

    /**
     * Holds the full discover list; the getter returns the same list object, which FindFragment
     * adopts on its first load.
     */
    class getFindData {
        List<Object> mFindData;

        public getFindData(List<Object> mFindData) {
            this.mFindData = mFindData;
        }

        public List<Object> getFindDatalist() {
            return mFindData;
        }

    }


}
