/*
 * Sets 9 as the default margin for EAN writers built on this base.
 */
package barcode;

import com.google.zxing.oned.OneDimensionalCodeWriter;

public abstract class EanWriterBase extends OneDimensionalCodeWriter {

  @Override
  public int getDefaultMargin() {
    return 9;
  }
}
