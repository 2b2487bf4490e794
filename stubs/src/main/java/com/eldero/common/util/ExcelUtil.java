/*
 * Stand-in for the maker's framework utility (com.eldero.common.util.ExcelUtil): Excel 97-2003
 * (.xls) files through Apache POI (HSSF), one sheet of text cells.
 */
package com.eldero.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class ExcelUtil {
	private static final Log logger = LogFactory.getLog(ExcelUtil.class);

	/**
	 * Writes the rows as text cells of one sheet, creating the folder; false when it fails.
	 */
	public static boolean writeExcel(String filePath, List<List<String>> rows) {
		File file = new File(filePath);
		file.getParentFile().mkdirs();
		try (HSSFWorkbook workbook = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
			Sheet sheet = workbook.createSheet();
			for (int i = 0; i < rows.size(); i++) {
				Row row = sheet.createRow(i);
				List<String> values = rows.get(i);
				for (int j = 0; j < values.size(); j++) {
					row.createCell(j).setCellValue(values.get(j));
				}
			}
			workbook.write(out);
			return true;
		} catch (Exception e) {
			logger.error("write excel error: " + filePath, e);
			return false;
		}
	}

	/**
	 * One map per data row of the first sheet, keyed by the header row's texts; null when the
	 * file is no .xls file.
	 */
	public static List<Map<String, String>> readExcel(File file) {
		try (InputStream in = new FileInputStream(file); HSSFWorkbook workbook = new HSSFWorkbook(in)) {
			Sheet sheet = workbook.getSheetAt(0);
			DataFormatter formatter = new DataFormatter();
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			Row head = sheet.getRow(sheet.getFirstRowNum());
			for (int i = sheet.getFirstRowNum() + 1; head != null && i <= sheet.getLastRowNum(); i++) {
				Row row = sheet.getRow(i);
				if (row == null) {
					continue;
				}
				Map<String, String> map = new LinkedHashMap<String, String>();
				for (int j = 0; j < head.getLastCellNum(); j++) {
					map.put(formatter.formatCellValue(head.getCell(j)), formatter.formatCellValue(row.getCell(j)));
				}
				list.add(map);
			}
			return list;
		} catch (Exception e) {
			logger.error("read excel error: " + file, e);
			return null;
		}
	}
}
