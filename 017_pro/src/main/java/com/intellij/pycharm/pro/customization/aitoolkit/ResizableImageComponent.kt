/*
 * Paints an icon scaled to the component's width with its aspect ratio kept, capped at 60% of the
 * height of the parent's parent. An icon that is not an ImageIcon is drawn once into an ARGB image
 * at construction, and later paints only scale that image.
 */
package com.intellij.pycharm.pro.customization.aitoolkit

import com.intellij.util.ui.UIUtil
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Image
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.ImageIcon
import javax.swing.JComponent

class ResizableImageComponent(private val icon: Icon) : JComponent() {
  private val MAX_HEIGHT_PERCENTAGE = 0.6f
  private val image: Image

  init {
    image = if (icon is ImageIcon) {
      icon.image
    }
    else {
      // The image is sized to the icon, and the icon paints itself into it at the origin.
      val image = UIUtil.createImage(this, icon.iconWidth, icon.iconHeight, BufferedImage.TYPE_INT_ARGB)
      val imageG = image.createGraphics()
      icon.paintIcon(this, imageG, 0, 0)
      imageG.dispose()
      image
    }
    alignmentX = CENTER_ALIGNMENT
  }

  override fun getPreferredSize(): Dimension = Dimension(icon.iconWidth, icon.iconHeight)

  /**
   * The minimum is half the icon's size and the maximum has no limit, so layouts may shrink or
   * stretch the component.
   */
  override fun getMinimumSize(): Dimension = Dimension(icon.iconWidth / 2, icon.iconHeight / 2)

  override fun getMaximumSize(): Dimension = Dimension(Int.MAX_VALUE, Int.MAX_VALUE)

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    // Worked example: an 800x400 icon gives a ratio of 2. At a width of 600 the height is 300. If
    // the grandparent is 400 tall, the cap is 240, so the image is drawn 480x240 at x = 60.
    val ratio = icon.iconWidth.toFloat() / icon.iconHeight
    var scaledWidth = width
    var scaledHeight = (width / ratio).toInt()
    var x = 0

    // Here the screenshot sits in screenshotPanel, so the cap is measured against the grid panel;
    // without a grandparent, the component's own height is used.
    val parentHeight = parent?.parent?.height ?: height

    val maxAllowedHeight = (parentHeight * MAX_HEIGHT_PERCENTAGE).toInt()
    if (scaledHeight > maxAllowedHeight) {
      scaledHeight = maxAllowedHeight
      scaledWidth = (scaledHeight * ratio).toInt()
      x = (width - scaledWidth) / 2
    }
    (g.create() as Graphics2D).run {
      setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
      setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY)
      setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      drawImage(image, x, 0, scaledWidth, scaledHeight, null)
      dispose()
    }
  }
}
