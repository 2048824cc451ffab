package valmelio.net.chatroom.bean;

/**
 * A tab of the course detail page: its title and the page it shows.
 */
public class RgBean {

    private String title;
    private int position;

    public RgBean(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }
}
