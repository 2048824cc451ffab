package valmelio.net.chatroom.banner.bean;

/**
 * An item of the looping banner; the screens only pass the list on.
 */
public class BannerInfo {
}
