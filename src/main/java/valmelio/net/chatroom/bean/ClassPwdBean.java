package valmelio.net.chatroom.bean;

/**
 * Reply of index.php/live/course/checkClassPwd: state 0 means the class password was accepted.
 */
public class ClassPwdBean {

    /** Not accepted until a reply says so. */
    private int state = -1;
    private String msg;

    public int getState() {
        return state;
    }

    /** The server's message, shown to the user. */
    @Override
    public String toString() {
        return msg != null ? msg : "";
    }
}
