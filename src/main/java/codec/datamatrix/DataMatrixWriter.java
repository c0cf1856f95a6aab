package codec.datamatrix;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * This class renders a Data Matrix code as a {@link BitMatrix}.
 */
public final class DataMatrixWriter implements Writer {

  /**
   * Scales the module matrix by a whole factor into a bit matrix of the requested size, centred in it.
   *
   * @param input         Module matrix with the data and the region patterns drawn in
   * @param reqWidth      The requested width of the Data Matrix symbol
   * @param reqHeight     The requested height of the Data Matrix symbol
   * @return A new bit matrix. When the requested size is smaller than the symbol, it has the symbol's size.
   */
  private static BitMatrix renderMatrix(ByteMatrix input, int reqWidth, int reqHeight) {
    
    // The module matrix already includes the finder and timing patterns, so its size is the whole
    // symbol size.
    int outWidth = input.getWidth();
    int outHeight = input.getHeight();
    
    // Only whole factors are used so every module stays square. For example, a 12-module symbol
    // with 50 requested gives 50 / 12 = 4. A request smaller than the symbol gives 1.
    int multWidth = Math.max(reqWidth, outWidth) / outWidth;
    int multHeight = Math.max(reqHeight, outHeight) / outHeight;
    
    // The smaller factor keeps the symbol square and inside both requested sides.
    int factor = Math.min(multWidth, multHeight);
    // The leftover space is split to centre the symbol. With 50 requested and 4 * 12 = 48 used,
    // the offset is 1.
    int startX = (Math.max(reqWidth, outWidth) - factor * outWidth) / 2;
    int startY = (Math.max(reqHeight, outHeight) - factor * outHeight) / 2;
    
    BitMatrix output;
    // If either side is too small, the factor is already 1 and the output is exactly the symbol
    // with no margin.
    if (reqHeight >= outHeight && reqWidth >= outWidth) {
      output = new BitMatrix(reqWidth, reqHeight);
    } else {
      output = new BitMatrix(outWidth, outHeight);
      startX = 0;
      startY = 0;
    }
    output.clear();
    // x walks rows and y walks columns, so input.get(y, x) reads column y of row x.
    for (int x = 0, yOutput = startY; x < outHeight; x++, yOutput += factor) {
      for (int y = 0, xOutput = startX; y < outWidth; y++, xOutput += factor) {
        if (input.get(y, x) == 1) {
          output.setRegion(xOutput, yOutput, factor, factor);
        }
      }
    }
    return output;
  }

  // lays the placed modules out in the symbol's data regions, each framed by its finder and timing patterns
  private static BitMatrix buildMatrix(
          DefaultPlacement placement,
          SymbolInfo symbolInfo,
          int reqWidth,
          int reqHeight) {
    int matrixWidth = symbolInfo.getSymbolDataWidth();
    int matrixHeight = symbolInfo.getSymbolDataHeight();
    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    // matrixY counts symbol rows. It also advances on pattern rows, so it runs ahead of the data
    // row y.
    int matrixY = 0;
    // utilize all space in symbol with patterns
    for (int y = 0; y < matrixHeight; y++) {
      // draw horizontal patterns
      if (y % symbolInfo.matrixHeight == 0) {
        for (int j = 0, matrixX = 0; j < symbolInfo.getSymbolWidth(); j++, matrixX++) {
          matrix.set(matrixX, matrixY, j % 2 == 0);
        }
        matrixY++;
      }

      for (int x = 0, matrixX = 0; x < matrixWidth; x++) {
        // draw vertical pattern
        if (x % symbolInfo.matrixWidth == 0) {
          // The left edge of each region is solid, so matrixX gains one extra column per region.
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }

        // render real data
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;

        // draw vertical pattern
        if (x % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
          // The right edge of each region alternates with the row parity.
          matrix.set(matrixX, matrixY, y % 2 == 0);
          matrixX++;
        }
      }
      matrixY++;

      // draw horizontal pattern
      if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
        // The bottom edge of each region is a solid row across the full symbol width.
        for (int j = 0, matrixX = 0; j < symbolInfo.getSymbolWidth(); j++, matrixX++) {
          matrix.set(matrixX, matrixY, true);
        }
        matrixY++;
      }
    }
    return renderMatrix(matrix, reqWidth, reqHeight);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                         BarcodeFormat format,
                         int reqWidth,
                         int reqHeight,
                         Map<EncodeHintType,?> hints) {

    // Empty contents are rejected before any encoding takes place.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is accepted and yields the bare symbol at factor 1.
    if (reqWidth < 0 || reqHeight < 0) {
      throw new IllegalArgumentException(
              "Requested dimensions can't be negative: " + reqWidth + 'x' + reqHeight);
    }

    // Try to get force shape & min / max size
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      // A hint value of the wrong type fails here with a ClassCastException.
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
      Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    //1. step: Data encodation
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

    // The symbol size can only be chosen once the encoded length is known. The error correction
    // and placement below both depend on it.
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    DefaultPlacement placement =
            new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    placement.place();

    //4. step: low-level usage
    return buildMatrix(placement, symbolInfo, reqWidth, reqHeight);
  }

}
