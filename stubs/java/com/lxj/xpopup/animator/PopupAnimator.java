// Stand-in for XPopup's PopupAnimator (not served): the type of a popup's show/dismiss animation; the stand-in popups show without one.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
