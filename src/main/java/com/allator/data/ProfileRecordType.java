/*
 * Ties each profile menu entry to its title string resource; declaration order is the order
 * ProfileRecord.createMenu lists the entries.
 */
package com.allator.data;

import com.allator.R;

public enum ProfileRecordType {
    Presents(R.string.m_presents),
    Bonuses(R.string.m_bonuses),
    Notifications(R.string.my_notifications_title),
    Favorites(R.string.m_favorites),
    Invites(R.string.invite_friend),
    Notices(R.string.m_notices),
    Feedback(R.string.feed_title);

    private int stringId;

    ProfileRecordType(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }
}
