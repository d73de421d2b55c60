/*
 * Stand-in for the app's backend server: its data. The state lives in memory and is loaded from
 * one plain data file, stubs/backend/seed.json, whose relative times ("@-3 19:30") are turned
 * into dates around today. The server's handlers (BackendServer) read and change it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static class School { String SchoolId, Name, Province, City; }
    static class Clazz { String ClassId, SchoolId, Name, GroupId, ActiveCode, LibraryName = ""; int Grade, ClassNo; }
    static class Member {
        String MemberId, Name, Mobile, Password = "", Gender, Birthday, Avatar = "", ClassId, LibraryName = "", ActiveCode, PushId;
        int StudentNo, SunNum, MoonNum, StarNum, DiaryNum, WritingNum;
        boolean IsAlreadySuccess;
    }
    static class Parent { String ParentId, MemberId, Name, Relation, Avatar = ""; }
    static class Reserved { String PlanStudentId, Name, Gender, Birthday, StudentNo, ClassId, ActiveCode; }
    static class Book {
        String BookId, Isbn, Title, Author, Translator = "", Publisher, IconUrl = "";
        int TotalPages, WordNum, Rank;
        boolean IsClassic, IsRecommend;
    }
    static class Tag { String TagId, TagName, Owner = ""; }
    /** One book on a shelf; Owner is a member id (own library) or a class id (class library). */
    static class Shelf { String Owner, BookId; List<String> TagIds = new ArrayList<>(); }
    static class Catalog { int Grade; String Name; List<Item> Books = new ArrayList<>(); static class Item { String BookId; int Term; boolean IsMust; } }
    static class Question {
        String QuestionId, BookId, Title, TeacherName;
        List<Option> Options = new ArrayList<>();
        static class Option { String QuestionOptionId, Content; boolean IsTrue; }
    }
    static class Answer { String MemberId, QuestionId, ReadingRecordId; boolean Correct; }
    static class Section { int StartPage, EndPage; }
    static class Record {
        String ReadingRecordId, MemberId, BookId, StartTime, CheckinTime, Note = "", ConfirmedBy;
        int Minutes, MoonNum;
        List<Section> Sections = new ArrayList<>();
        List<String> Likes = new ArrayList<>();
    }
    static class Finish { String FinishId, MemberId, BookId, Time, Thoughts = ""; int Score, MoonNum; List<String> Likes = new ArrayList<>(); }
    /** State: "plan" (waits for a parent's confirmation), "confirmed" (can be picked 30 minutes after StartTime), "collected". */
    static class Sun { String SunRecordId, MemberId, RecordId, StartTime, State; int Num; }
    static class Box { String MemberId, SpecDate; int StarNum; }
    static class Homework { String HomeworkId, ClassId, Date, Checkintime, PublisherId, Content; Map<String, List<String>> Done = new HashMap<>(); }
    static class SchoolBook { String SchoolBookId, Title, IconUrl = ""; int Grade, Term; }
    static class Article { String ArticleId, SchoolBookId, Title; int OrderNo; Map<String, Integer> ReadBy = new HashMap<>(); }
    static class Message { String NotifyId, Target = "", Title, Content, PhotoUrl = "", Url = "", Checkintime; List<String> SeenBy = new ArrayList<>(); }
    static class Notify { String MemberId, Message; }
    static class Menu { int Type; String Title, PhotoUrl = ""; }

    String DemoHomework = "";
    List<School> Schools = new ArrayList<>();
    List<Clazz> Classes = new ArrayList<>();
    List<Member> Members = new ArrayList<>();
    Map<String, String> Tokens = new HashMap<>();
    List<Parent> Parents = new ArrayList<>();
    List<Reserved> Reserved = new ArrayList<>();
    List<Book> Books = new ArrayList<>();
    List<Tag> Tags = new ArrayList<>();
    List<Shelf> Shelves = new ArrayList<>();
    List<Catalog> Catalogs = new ArrayList<>();
    List<Question> Questions = new ArrayList<>();
    List<Answer> Answers = new ArrayList<>();
    List<Record> Records = new ArrayList<>();
    List<Finish> Finishes = new ArrayList<>();
    List<Sun> Suns = new ArrayList<>();
    List<Box> Boxes = new ArrayList<>();
    List<Homework> Homeworks = new ArrayList<>();
    List<SchoolBook> SchoolBooks = new ArrayList<>();
    List<Article> Articles = new ArrayList<>();
    List<Message> Messages = new ArrayList<>();
    List<Notify> Notifies = new ArrayList<>();
    List<Menu> Menus = new ArrayList<>();

    // Written at run time only.
    transient Map<String, String> sms = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();
    transient String lastMemberId;
    transient int seq;

    static Store load(Path seed) {
        try {
            JsonElement tree = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
            Store s = new Gson().fromJson(resolveTimes(tree), Store.class);
            s.sms = new HashMap<>();
            s.files = new HashMap<>();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot read " + seed.toAbsolutePath(), e);
        }
    }

    private static final Pattern REL = Pattern.compile("@(?:now([+-]\\d+)?|(-?\\d+)(?: (\\d\\d:\\d\\d))?)");

    /** "@now-10" → ten minutes ago, "@-3 19:30" → three days ago at 19:30, "@-1" → yesterday's date. */
    private static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) en.setValue(resolveTimes(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = (JsonArray) e;
            for (int i = 0; i < a.size(); i++) a.set(i, resolveTimes(a.get(i)));
        } else if (e.isJsonPrimitive() && ((JsonPrimitive) e).isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                if (m.group(2) == null) {
                    long min = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                    return new JsonPrimitive(LocalDateTime.now().plusMinutes(min).format(DT));
                }
                LocalDate day = LocalDate.now().plusDays(Long.parseLong(m.group(2)));
                return new JsonPrimitive(m.group(3) == null ? day.format(D) : day.atTime(LocalTime.parse(m.group(3))).format(DT));
            }
        }
        return e;
    }

    String id(String prefix) { return prefix + "-n" + (++seq); }

    Member member(String id) { for (Member m : Members) if (m.MemberId.equals(id)) return m; return null; }
    Clazz clazz(String id) { for (Clazz c : Classes) if (c.ClassId.equals(id)) return c; return null; }
    School school(String id) { for (School s : Schools) if (s.SchoolId.equals(id)) return s; return null; }
    Book book(String id) { for (Book b : Books) if (b.BookId.equals(id)) return b; return null; }
    Record record(String id) { for (Record r : Records) if (r.ReadingRecordId.equals(id)) return r; return null; }
    Finish finish(String memberId, String bookId) {
        for (Finish f : Finishes) if (f.MemberId.equals(memberId) && f.BookId.equals(bookId)) return f;
        return null;
    }
    Parent parent(String id) { for (Parent p : Parents) if (p.ParentId.equals(id)) return p; return null; }
    Tag tag(String id) { for (Tag t : Tags) if (t.TagId.equals(id)) return t; return null; }

    static LocalDateTime time(String s) { return LocalDateTime.parse(s, DT); }
}
