package com.zenmerel.crowdfunding.QRCodeUtil.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * The base interface for all objects which encode/generate a barcode image.
 */
public interface Writer {

  /**
   * 编码成二维码
   *
   * @param contents 要生成二维码的字符串
   * @param format 要生成的格式
   * @param width 生成条码的宽
   * @param height 生成条码的高
   * @return 返回类型是 {@link BitMatrix}
   */
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException;

  /**
   *
   * @param contents 要生成二维码的字符串
   * @param format 要生成的格式
   * @param width 生成条码的宽
   * @param height 生成条码的高
   * @param hints 编码条码的信息
   * @return 返回类型是 {@link BitMatrix}
   */
  BitMatrix encode(String contents,
                   BarcodeFormat format,
                   int width, int height,
                   Map<EncodeHintType,?> hints) throws WriterException;

}
