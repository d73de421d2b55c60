/*
 * Carries a student's reading statistics as four int values, together with three lists of
 * reading-record book beans, all reached through plain getters and setters. The int fields start
 * at 0 and the lists start at null until they are set. Each list getter returns the very list its
 * setter stored, so a caller that changes that list also changes this object's data.
 */
package com.talvolor.goodreadingstudent.entity;

import java.util.List;

public class StudentHomeReadEntity{

  /**
   * An int holds only whole numbers, so any ratio or average has to be rounded or truncated before
   * it is passed to one of these setters.
   */
  private int classicRatio;
  private int parentsConfirmRatio;
  private int averageDayMinutes;
  private int averageDayWords;

  /**
   * All three lists share ReadingReadingRecordsEntity.ReadingBooksBean as their element type, so
   * one bean instance can sit in more than one of them at once.
   */
  private List<ReadingReadingRecordsEntity.ReadingBooksBean> readingRecords;
  private List<ReadingReadingRecordsEntity.ReadingBooksBean> readingBooks;
  private List<ReadingReadingRecordsEntity.ReadingBooksBean> readedBooks;

  public int getClassicRatio() {
    return classicRatio;
  }

  public void setClassicRatio(int classicRatio) {
    this.classicRatio = classicRatio;
  }

  public int getParentsConfirmRatio() {
    return parentsConfirmRatio;
  }

  public void setParentsConfirmRatio(int parentsConfirmRatio) {
    this.parentsConfirmRatio = parentsConfirmRatio;
  }

  public int getAverageDayMinutes() {
    return averageDayMinutes;
  }

  public void setAverageDayMinutes(int averageDayMinutes) {
    this.averageDayMinutes = averageDayMinutes;
  }

  public int getAverageDayWords() {
    return averageDayWords;
  }

  public void setAverageDayWords(int averageDayWords) {
    this.averageDayWords = averageDayWords;
  }

  public List<ReadingReadingRecordsEntity.ReadingBooksBean> getReadingRecords() {
    return readingRecords;
  }

  public void setReadingRecords(
      List<ReadingReadingRecordsEntity.ReadingBooksBean> readingRecords) {
    this.readingRecords = readingRecords;
  }

  public List<ReadingReadingRecordsEntity.ReadingBooksBean> getReadingBooks() {
    return readingBooks;
  }

  public void setReadingBooks(
      List<ReadingReadingRecordsEntity.ReadingBooksBean> readingBooks) {
    this.readingBooks = readingBooks;
  }

  public List<ReadingReadingRecordsEntity.ReadingBooksBean> getReadedBooks() {
    return readedBooks;
  }

  public void setReadedBooks(
      List<ReadingReadingRecordsEntity.ReadingBooksBean> readedBooks) {
    this.readedBooks = readedBooks;
  }

}
