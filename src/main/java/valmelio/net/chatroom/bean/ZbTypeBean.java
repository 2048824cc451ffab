/*
 * A list item with no data that reports view type 1 to multi-item adapters.
 */
package valmelio.net.chatroom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ZbTypeBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
