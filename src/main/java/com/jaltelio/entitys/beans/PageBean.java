/*
 * Serializable holder for one page of a paged response: counts and the page index as Integer,
 * status text, and the item list. Unset Integer fields stay null, so unboxing them into int throws
 * NullPointerException.
 */
package com.jaltelio.entitys.beans;

import java.io.Serializable;
import java.util.List;

public class PageBean implements Serializable {
	private Integer currentPageSize;
	/**
	 * Raw List: element types are unchecked, so callers cast. Java serialization also needs each
	 * element to be Serializable.
	 */
	private List dataList;
	private String message;
	private Integer page;
	private Integer records;
	private String result;
	/**
	 * Unlike the other counts this is a String, so it must be parsed before numeric use.
	 */
	private String rows;
	private Integer total;

	public Integer getCurrentPageSize() {
		return this.currentPageSize;
	}

	public List getDataList() {
		return this.dataList;
	}

	public String getMessage() {
		return this.message;
	}

	public Integer getPage() {
		return this.page;
	}

	public Integer getRecords() {
		return this.records;
	}

	public String getResult() {
		return this.result;
	}

	public String getRows() {
		return this.rows;
	}

	public Integer getTotal() {
		return this.total;
	}

	public void setCurrentPageSize(Integer currentPageSize) {
		this.currentPageSize = currentPageSize;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setRecords(Integer records) {
		this.records = records;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}
}
