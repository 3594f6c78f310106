// Stands in for the host platform: where to show a popup, relative to an owner or on the screen.
package com.intellij.openapi.ui.popup;

import java.awt.Component;

public class PopupShowOptionsBuilder {
  public enum Anchor { TOP_LEFT, TOP_RIGHT, CENTER, BOTTOM_LEFT, BOTTOM_RIGHT }

  public record PopupShowOptions(Component owner, Anchor ownerAnchor, Anchor popupAnchor, int screenX, int screenY) {
    public Component getOwner() {
      return owner;
    }

    public Anchor getOwnerAnchor() {
      return ownerAnchor;
    }

    public Anchor getPopupAnchor() {
      return popupAnchor;
    }

    public int getScreenX() {
      return screenX;
    }

    public int getScreenY() {
      return screenY;
    }
  }

  private Component owner;
  private Anchor ownerAnchor;
  private Anchor popupAnchor = Anchor.TOP_LEFT;
  private int screenX;
  private int screenY;

  public PopupShowOptionsBuilder withOwner(Component owner, Anchor ownerAnchor, Anchor popupAnchor) {
    this.owner = owner;
    this.ownerAnchor = ownerAnchor;
    this.popupAnchor = popupAnchor;
    return this;
  }

  public PopupShowOptionsBuilder withScreenXY(int screenX, int screenY) {
    this.screenX = screenX;
    this.screenY = screenY;
    return this;
  }

  public PopupShowOptions build() {
    return new PopupShowOptions(owner, ownerAnchor, popupAnchor, screenX, screenY);
  }
}
