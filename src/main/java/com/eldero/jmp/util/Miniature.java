/*
 * Produces scaled JPEG copies of image files. The target size is set with setNWidth before calling
 * reduceImg2, reduceImg3 or reduceImg4. Each reads the source's dimensions, scales it so its
 * shorter side equals nWidth while keeping the aspect ratio, and hands drawing and encoding to the
 * static reduceImg. They differ in where the result goes and in how they treat images smaller than
 * the target. reduceImg2 writes an "s"-prefixed sibling, reduceImg3 overwrites the source, and
 * reduceImg4 writes the sibling even for small images, at their original size.
 */
package com.eldero.jmp.util;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 生成缩放图片
 */
public class Miniature {
	Log logger = LogFactory.getLog(this.getClass());
	/**
	 * Target length of the output's shorter side, read by all reduceImg variants.
	 */
	private int nWidth = 0;
	private int nHeight = 0;
	
	/**
	 * @return the nHeight
	 */
	public int getnHeight() {
		return nHeight;
	}

	/**
	 * @param nHeight the nHeight to set
	 */
	public void setnHeight(int nHeight) {
		this.nHeight = nHeight;
	}

	public void setNWidth(int width) {
		nWidth = width;
	}
	
	public void setNHeight(int height) {
		nHeight = height;
	}
	
	/**
	 *生成缩略图
	 * */
	 public  boolean reduceImg2(String imgsrc) { 
		 int height = 0;      // 缩略图高度
		 int width = 0;       // 缩略图宽度
		 File file = new File(imgsrc);
		 BufferedImage imgBuf = null;
		 int nSrcWedth = 0;   // 原图片的宽度 
		 int nSrcHeight = 0;  // 原图片的高度
		 
		 try {
			// 读取图片文件流
			imgBuf = ImageIO.read(file);
			
			// 得到原图片的宽度
			nSrcWedth = imgBuf.getWidth();
			
			// 得到原图片的高度
			nSrcHeight = imgBuf.getHeight();
			
			// The target is compared against the shorter side, so a 400x300 image with nWidth 350
			// is refused because it would need upscaling. For an unreadable file ImageIO returns
			// null, and the resulting exception is logged and reported as false.
			if(nSrcWedth < nSrcHeight){
				if(nWidth>nSrcWedth)
					return false;
			}
			else{
				if(nWidth>nSrcHeight)
				return false;
			}
		 } catch (Exception e) {
			logger.error("得到图片的宽度有误!", e);
			return false;
		} finally {
			if (imgBuf != null)
				imgBuf.flush();
		}
		String strSourcePath = file.getParent();
		String fileName = file.getName();
		
		String newFileName = "s" + fileName;
		
		// Worked example with nWidth 150: an 800x600 source gives f = 150/600 = 0.25 and output
		// 200x150, and a 600x800 source gives the same f and output 150x200. Truncating to int can
		// shorten the longer side by one pixel.
		if(nSrcWedth >= nSrcHeight){
			float f = (float)nWidth / (float)nSrcHeight;
			width = (int)(f * (float)nSrcWedth);
			reduceImg(imgsrc, strSourcePath + File.separatorChar + newFileName, 
					width, nWidth);
		}
		else{
			float f = (float)nWidth / (float)nSrcWedth;
			height = (int)(f * (float)nSrcHeight);
			reduceImg(imgsrc, strSourcePath + File.separatorChar + newFileName, 
					nWidth, height);
		}
		
		return true;
	 }
	   
		/**
		 * @param imgsrc 源图片地址
		 * @param imgdist 缩略图地址
		 * @param widthdist 缩略图宽度
		 * @param heightdist 缩略图高度
		 */
		public static void reduceImg(String imgsrc, String imgdist, int widthdist, int heightdist) {
			 try {
			         File srcfile = new File(imgsrc);
			          if (!srcfile.exists()){
			                    return;
			           }
			          Image src = ImageIO.read(srcfile);
			          if (src == null){
			                    return;
			           }
			           // Draws a smoothly scaled copy onto an RGB canvas, which drops any alpha,
			           // then encodes it as JPEG whatever the destination's extension. A missing
			           // or unreadable source returns without writing, and I/O errors are printed,
			           // not thrown.
			           BufferedImage tag = new BufferedImage(widthdist, heightdist, BufferedImage.TYPE_INT_RGB);
			           tag.getGraphics().drawImage(
			                    src.getScaledInstance(widthdist, heightdist,Image.SCALE_SMOOTH), 0, 0, null);
			           try (FileOutputStream out = new FileOutputStream(imgdist)) {
			                    JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			                    encoder.encode(tag);
			           }
			        } catch (IOException ex) {
			           ex.printStackTrace();
		        }

		}
		/**
		 *生成文件本身的缩略图
		 * */
		 public String reduceImg3(String imgsrc) { 
			 int height = 0;      // 缩略图高度
			 int width = 0;       // 缩略图宽度
			 File file = new File(imgsrc);
			 BufferedImage imgBuf = null;
			 int nSrcWedth = 0;   // 原图片的宽度 
			 int nSrcHeight = 0;  // 原图片的高度
			 
			 try {
				// 读取图片文件流
				imgBuf = ImageIO.read(file);
				
				// 得到原图片的宽度
				nSrcWedth = imgBuf.getWidth();
				
				// 得到原图片的高度
				nSrcHeight = imgBuf.getHeight();
				
				// Returns the string "0" for refused or unreadable input and "1" after writing.
				// The destination is the source path itself, so the original is replaced by the
				// scaled JPEG.
				if(nSrcWedth < nSrcHeight){
					if(nWidth>nSrcWedth)
						return "0";
				}
				else{
					if(nWidth>nSrcHeight)
					return "0";
				}
			 } catch (Exception e) {
				logger.error("得到图片的宽度有误!", e);
				return "0";
			} finally {
				if (imgBuf != null)
					imgBuf.flush();
			}
			
			if(nSrcWedth >= nSrcHeight){
				float f = (float)nWidth / (float)nSrcHeight;
				width = (int)(f * (float)nSrcWedth);
				reduceImg(imgsrc, imgsrc, 
						width, nWidth);
			}
			else{
				float f = (float)nWidth / (float)nSrcWedth;
				height = (int)(f * (float)nSrcHeight);
				reduceImg(imgsrc, imgsrc, 
						nWidth, height);
			}
			 return "1";
		 }
		 /**
		 *生成缩略图
		 * */
		 public boolean reduceImg4(String imgsrc) { 
			 int height = 0;      // 缩略图高度
			 int width = 0;       // 缩略图宽度
			 File file = new File(imgsrc);
			 BufferedImage imgBuf = null;
			 int nSrcWedth = 0;   // 原图片的宽度 
			 int nSrcHeight = 0;  // 原图片的高度
			 
			 try {
				// 读取图片文件流
				imgBuf = ImageIO.read(file);
				
				// 得到原图片的宽度
				nSrcWedth = imgBuf.getWidth();
				
				// 得到原图片的高度
				nSrcHeight = imgBuf.getHeight();
				
				// When the image is already smaller than the target, it is re-encoded at its own
				// size into the "s"-prefixed file and reported as success.
				if(nSrcWedth < nSrcHeight){
					if(nWidth>nSrcWedth){
						String strSourcePath = file.getParent();
						String fileName = file.getName();
						String newFileName = "s" + fileName;
						reduceImg(imgsrc, strSourcePath + File.separatorChar + newFileName, 
								nSrcWedth, nSrcHeight);
						return true;
					}
				}
				else{
					if(nWidth>nSrcHeight){
						String strSourcePath = file.getParent();
						String fileName = file.getName();
						String newFileName = "s" + fileName;
						reduceImg(imgsrc, strSourcePath + File.separatorChar + newFileName, 
								nSrcWedth, nSrcHeight);
						return true;
					}
				}
			 } catch (Exception e) {
				logger.error("得到图片的宽度有误!", e);
				return false;
			} finally {
				if (imgBuf != null)
					imgBuf.flush();
			}
			String strSourcePath = file.getParent();
			String fileName = file.getName();
			
			String newFileName = "s" + fileName;
			
			if(nSrcWedth >= nSrcHeight){
				float f = (float)nWidth / (float)nSrcHeight;
				width = (int)(f * (float)nSrcWedth);
				reduceImg(imgsrc, strSourcePath + File.separatorChar + newFileName, 
						width, nWidth);
			}
			else{
				float f = (float)nWidth / (float)nSrcWedth;
				height = (int)(f * (float)nSrcHeight);
				reduceImg(imgsrc, strSourcePath + File.separatorChar + newFileName, 
						nWidth, height);
			}
			
			return true;
		 }
}
