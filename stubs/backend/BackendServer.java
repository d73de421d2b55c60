/*
 * Stand-in for the app's backend server (and its SMS service): a small HTTP server on
 * 127.0.0.1:18080 built on the JDK's com.sun.net.httpserver. Every request class of the app posts
 * its form fields to /api/<RequestClassSimpleName>; the reply is {"Code":1000,"Message":"成功",
 * "Data":<the listener's entity as Gson writes it>} or another Code with a Chinese Message.
 * The state is in memory (Store), seeded from stubs/backend/seed.json (relative to the working
 * directory); what a request writes is kept, so later reads show it.
 *
 * Seeded logins (password 123456 for all; the seed stores MD5("!@*Yz" + "123456")
 * = 7e6bbf8a05190f2a5d704806787ca873, which is what the app sends):
 *   13800000001 → 李明明 (三年级2班; reading records on the last 7 days, suns to pick, homework today,
 *                 21 messages: two pages of the message centre)
 *   13800000002 → 王小雨 (三年级2班); the same phone also has 王小雪 (二年级1班, no reading record yet),
 *                 so password login answers 王小雨 and the SMS screens list both children
 *   seeded tokens: token-m1, token-m2, token-m3
 * Reserved (pre-registered) student 赵小萌 of 三年级2班: activation code YZ8K2M4Q.
 * Class activation codes: 三年级2班 C3B2X7KP, 二年级1班 C2B1M5RT.
 * Books are found by ISBN (list in seed.json): 9787534681592 我和小姐姐克拉拉 has 0 pages (the app asks for
 * them); 9787544207669 窗边的小豆豆 is not yet on 李明明's shelf; 9787532464319 夏洛的网 is read to the end
 * by 李明明 but not finished.
 * SMS codes are printed on stdout and returned by smsCode(phone).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store.Book;
import backend.Store.Clazz;
import backend.Store.Finish;
import backend.Store.Homework;
import backend.Store.Member;
import backend.Store.Question;
import backend.Store.Record;
import backend.Store.Shelf;
import backend.Store.Sun;

public final class BackendServer {
    public static final int PORT = 18080;
    static final String SEED = "stubs/backend/seed.json";
    static final String FILES = "http://127.0.0.1:" + PORT + "/files/";

    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> api = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;
    private Store s;

    interface Handler { Object handle(Req q); }

    /** A failed request: the reply carries this Code and Message. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** Starts the server once per JVM and returns the running one. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in: cannot listen on 127.0.0.1:" + PORT, e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }

    private BackendServer() throws IOException {
        reset();
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Reloads the whole state from the seed file. */
    public synchronized void reset() { s = Store.load(Paths.get(SEED)); }

    /** The SMS code last sent to this phone (null if none is pending). */
    public synchronized String smsCode(String phone) { return s.sms.get(phone); }

    /** The push registration id bound to this member (PushBindRequest; null if none). */
    public synchronized String pushId(String memberId) { return s.member(memberId).PushId; }

    // ------------------------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) { file = s.files.get(path.substring(7)); }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
                return;
            }
            Handler h = path.startsWith("/api/") ? api.get(path.substring(5)) : null;
            if (h == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "{\"Code\":1404,\"Message\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }
            Map<String, Object> reply;
            synchronized (this) {
                try {
                    Object data = h.handle(new Req(ex.getRequestHeaders().getFirst("Content-Type"), body));
                    reply = o("Code", 1000, "Message", "成功", "Data", data == null ? o() : data);
                } catch (Fail f) {
                    reply = o("Code", f.code, "Message", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = o("Code", 1099, "Message", "服务器出错了：" + e);
                }
            }
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** The form fields of one request (url-encoded, or multipart with files). */
    final class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(String type, byte[] body) {
            if (type != null && type.startsWith("multipart/form-data")) multipart(type, body);
            else urlEncoded(new String(body, StandardCharsets.UTF_8));
        }

        private void urlEncoded(String body) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                f.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void multipart(String type, byte[] body) {
            String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name.group(1), bytes);
                else f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String s(String k) { return f.get(k); }
        String need(String k, String message) {
            String v = f.get(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(1002, message);
            return v.trim();
        }
        int i(String k) {
            try { return Integer.parseInt(f.get(k).trim()); } catch (RuntimeException e) { return 0; }
        }
        boolean b(String k) { return Boolean.parseBoolean(f.get(k)); }
        <T> List<T> list(String k, Class<T[]> type) {
            String v = f.get(k);
            try {
                T[] a = v == null || v.trim().isEmpty() ? null : gson.fromJson(v, type);
                return a == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(a));
            } catch (JsonParseException e) {
                throw new Fail(1002, "参数格式错误：" + k);
            }
        }
        /** The member the request's token stands for. */
        Member me() {
            String id = f.get("token") == null ? null : s.Tokens.get(f.get("token"));
            Member m = id == null ? null : s.member(id);
            if (m == null) throw new Fail(1001, "登录已失效，请重新登录");
            s.lastMemberId = m.MemberId;
            return m;
        }
        Book book() {
            Book b = s.book(String.valueOf(f.get("bookId")));
            if (b == null) throw new Fail(2002, "没有找到这本书");
            return b;
        }
        Member memberOr(Member me) {
            String id = f.get("memberId");
            if (id == null || id.isEmpty()) return me;
            Member m = s.member(id);
            if (m == null) throw new Fail(1009, "没有找到这位同学");
            return m;
        }
    }

    private static String decode(String v) {
        try { return URLDecoder.decode(v, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    static final class Picked { String QuestionId, QuestionOptionId; }

    // -------------------------------------------------------------------------------- handlers

    private void routes() {
        // ---- accounts: device, login, SMS, registration, passwords
        api.put("LoginRequest", q -> o()); // first-run device login: the app keeps nothing of the reply
        api.put("TokenLoginRequest", q -> login(q.me(), q.s("token")));
        api.put("PasswordLoginRequest", q -> {
            List<Member> ms = byPhone(q.s("phone"));
            if (ms.isEmpty()) throw new Fail(4000, "该手机号还没有注册");
            for (Member m : ms) if (!m.Password.isEmpty() && m.Password.equalsIgnoreCase(nz(q.s("password")))) return login(m, newToken(m));
            throw new Fail(4001, "密码错误");
        });
        api.put("SendSmsCodeRequest", q -> {
            String phone = phone(q);
            if (q.i("type") == 11 && byPhone(phone).isEmpty()) throw new Fail(4000, "该手机号还没有注册");
            String code = String.format("%06d", random.nextInt(1000000));
            s.sms.put(phone, code);
            System.out.println("[backend stand-in] SMS to " + phone + ": 验证码 " + code);
            return o();
        });
        api.put("VerifySmsCodeRequest", q -> {
            String phone = phone(q);
            if (!q.need("smsCode", "请输入验证码").equals(s.sms.get(phone))) throw new Fail(1005, "验证码错误");
            String code = nz(q.s("activeCode")).trim();
            Store.Reserved r = code.isEmpty() ? null : reservedByCode(code);
            if (!code.isEmpty() && r == null && classByCode(code) == null) throw new Fail(1007, "阅赞码无效");
            s.sms.remove(phone);
            Map<String, Object> out = o("ExistStudents", map(byPhone(phone), m -> o("Name", m.Name, "Avatar", m.Avatar,
                    "MemberId", m.MemberId, "Mobile", m.Mobile, "IsAlreadySuccess", m.IsAlreadySuccess)));
            if (r != null) out.put("ReserveStudent", o("Name", r.Name, "Gender", r.Gender, "Birthday", r.Birthday,
                    "StudentNo", r.StudentNo, "PlanStudentId", r.PlanStudentId, "Mobile", phone));
            return out;
        });
        api.put("SendCodeRequest", q -> {
            Clazz c = classByCode(q.need("activeCode", "请输入阅赞码"));
            if (c == null) throw new Fail(1007, "阅赞码无效");
            Store.School sc = s.school(c.SchoolId);
            return o("ClassId", c.ClassId, "Province", sc.Province, "City", sc.City, "School", sc.Name, "Grade", c.Grade, "ClassNo", c.ClassNo);
        });
        api.put("CompleteStudentInfoRequest", q -> {
            Store.Reserved r = null;
            for (Store.Reserved x : s.Reserved) if (x.PlanStudentId.equals(q.s("planStudentId"))) r = x;
            if (r == null) throw new Fail(1008, "预注册信息不存在或已激活");
            Member m = newMember(r.Name, q.need("mobile", "缺少手机号"), r.Gender, q.s("birthday") == null ? r.Birthday : q.s("birthday"), s.clazz(r.ClassId));
            if (!numbers(r.StudentNo).isEmpty()) m.StudentNo = numbers(r.StudentNo).get(0);
            m.Avatar = saveAvatar(q, m);
            s.Reserved.remove(r);
            return login(m, null);
        });
        api.put("RegisterRequest", q -> {
            String phone = phone(q), name = q.need("name", "请填写姓名");
            Clazz c = s.clazz(nz(q.s("classId")));
            if (c == null) c = classFor(q.s("province"), q.s("city"), q.need("school", "请填写学校"), q.s("grade"), q.s("className"));
            Member m = newMember(name, phone, String.valueOf(q.i("gender")), q.s("birthday"), c);
            m.Avatar = saveAvatar(q, m);
            return login(m, null);
        });
        api.put("ResetPasswordRequest", q -> {
            Member m = s.member(nz(q.s("memberId")));
            if (m == null) throw new Fail(1009, "用户不存在");
            m.Password = q.need("password", "请输入密码").toLowerCase();
            m.IsAlreadySuccess = true;
            return login(m, newToken(m));
        });
        api.put("PushBindRequest", q -> { q.me().PushId = q.s("registrationId"); return o(); });

        // ---- profile, chat
        api.put("GetStudentInfoRequest", q -> {
            Member m = q.me();
            return o("MemberId", m.MemberId, "Name", m.Name, "Avatar", m.Avatar, "SunNum", m.SunNum, "MoonNum", m.MoonNum,
                    "StarNum", m.StarNum, "School", schoolName(m), "LibraryName", m.LibraryName, "ActiveCode", m.ActiveCode,
                    "GradeClass", s.clazz(m.ClassId).Name);
        });
        api.put("UploadAvatarRequest", q -> {
            Member m = q.me();
            if (!q.files.containsKey("avatar")) throw new Fail(1011, "请选择头像");
            m.Avatar = saveAvatar(q, m);
            return o();
        });
        api.put("ModifyLibraryNameRequest", q -> { q.me().LibraryName = q.need("libraryName", "请输入图书馆名称"); return o(); });
        api.put("ChangeClassRequest", q -> {
            Member m = q.me();
            Clazz c = findClass(m, q.need("grad", "请选择班级"));
            if (c == null) throw new Fail(1021, "没有找到这个班级");
            m.ClassId = c.ClassId;
            return o();
        });
        api.put("ChatTokenRequest", q -> {
            Member m = q.me();
            Clazz c = s.clazz(m.ClassId);
            return o("ChatToken", "chat-" + m.MemberId, "ClassId", c.ClassId, "GroupId", c.GroupId, "ClassName", c.Name,
                    "Name", m.Name, "Avatar", m.Avatar);
        });
        api.put("UserInfoRequest", q -> {
            q.me();
            String id = nz(q.s("userId"));
            Member m = s.member(id);
            if (m != null) return o("ClassId", m.ClassId, "Name", m.Name, "Avatar", m.Avatar);
            for (Clazz c : s.Classes) if (c.GroupId.equals(id)) return o("ClassId", c.ClassId, "GroupId", c.GroupId, "ClassName", c.Name, "Name", c.Name, "Avatar", "");
            throw new Fail(1009, "用户不存在");
        });

        // ---- home page and the reading tab
        api.put("StudentHomeRequest", q -> {
            Member m = q.me();
            int unread = 0;
            for (Store.Message x : messages(m)) if (!x.SeenBy.contains(m.MemberId)) unread++;
            return o("MessageWarn", unread,
                    "InvokeResultStudentInfo", o("Avatar", m.Avatar, "Name", m.Name, "School", schoolName(m), "GradeClass", s.clazz(m.ClassId).Name,
                            "SunNum", m.SunNum, "MoonNum", m.MoonNum, "StarNum", m.StarNum, "Ranking", ranking(m),
                            "ReadNum", booksOf(m, 2).size(), "ReadingNum", booksOf(m, 1).size(),
                            "TodayMinutes", minutesOn(m, LocalDate.now()), "DefeatRatio", defeat(m)),
                    "Menus", map(s.Menus, x -> o("PhotoUrl", x.PhotoUrl, "Type", x.Type, "Title", x.Title)),
                    "ReadingBooks", map(first(recs(m.MemberId), 3), r -> recordBean(r, m)),
                    "StudentReadingBooks", map(first(matesReading(m), 4), this::cover),
                    "CommandBooks", map(first(recommended(m), 4), this::cover));
        });
        api.put("StudentNotifyRequest", q -> {
            Member m = q.me();
            for (Store.Notify n : s.Notifies) if (n.MemberId.equals(m.MemberId)) { s.Notifies.remove(n); return o("Message", n.Message); }
            return o("Message", "");
        });
        api.put("ReadingOutSideReadingRequest", q -> {
            // The app sends no field here: the reply is for the member who logged in or called last.
            Member m = q.s("token") != null ? q.me() : s.lastMemberId == null ? null : s.member(s.lastMemberId);
            if (m == null) throw new Fail(1001, "请先登录");
            List<Record> rs = recs(m.MemberId);
            LocalDate today = LocalDate.now();
            int pages = 0, minutes = 0;
            Set<String> month = new HashSet<>();
            for (Record r : rs) {
                LocalDate d = Store.time(r.StartTime).toLocalDate();
                if (d.equals(today)) { pages += pages(r); minutes += r.Minutes; }
                if (d.getYear() == today.getYear() && d.getMonth() == today.getMonth()) month.add(r.BookId);
            }
            List<Object> parents = new ArrayList<>();
            for (Store.Parent p : parentsOf(m)) {
                int n = 0;
                for (Record r : rs) if (p.ParentId.equals(r.ConfirmedBy)) n++;
                parents.add(o("ParentName", m.Name, "ConfirmRatio", pct(n, rs.size())));
            }
            return o("BaseInfo", o("SunNum", m.SunNum, "DefeatRatio", defeat(m), "TodayPages", pages, "TodayMinutes", minutes,
                            "MonthReadNum", month.size(), "Ranking", ranking(m)),
                    "ParentConfirms", parents,
                    "ReadingBooks", map(first(rs, 3), r -> recordBean(r, m)),
                    "ClassReadActivities", first(feed(m), 3),
                    "StudentReadingBooks", map(first(matesReading(m), 8), this::cover));
        });
        api.put("ClassReadActivityRequest", q -> o("ClassActivities", page(feed(q.me()), q.i("pageIndex"), q.i("pageSize"))));
        api.put("ReadingBooksRequest", q -> {
            Member m = q.me();
            return o("ReadingBookInfos", map(page(matesReading(m), q.i("page"), q.i("pageSize")), b -> brief(b, m)));
        });
        api.put("LoadReadingRecordsRequest", q -> {
            Member me = q.me(), who = q.memberOr(me);
            List<Record> rs = recs(who.MemberId);
            return o("Name", who.Name, "ReadingBooks", map(page(rs, q.i("pageIndex"), q.i("pageSize")), r -> recordBean(r, me)));
        });

        // ---- reading records, finishing, questions
        api.put("BookScanInfoApi", q -> {
            Member m = q.me();
            Book b = bookByIsbn(q.s("isbn"));
            List<Record> rs = recs(m.MemberId, b.BookId);
            int read = readPages(m, b);
            return o("BookInformation", o("BookId", b.BookId, "IconUrl", b.IconUrl, "Title", b.Title, "Author", b.Author,
                            "Publisher", b.Publisher, "TotalPages", b.TotalPages, "ClassmatesReadPercent", classPercent(m, b)),
                    "ReadingInformation", o("ReadPages", read, "ReadDays", days(rs).size(), "TotalMinutes", minutes(rs),
                            "LastReadPage", read, "Times", rs.size() + 1, "Progress", pct(read, b.TotalPages),
                            "TotalPages", b.TotalPages, "NeedFinishAction", needFinish(m, b)));
        });
        api.put("SetBookPagesApi", q -> {
            Member m = q.me();
            Book b = q.book();
            if (q.i("totalPages") <= 0) throw new Fail(2012, "请输入正确的总页数");
            if (b.TotalPages > 0) throw new Fail(2013, "这本书的总页数已经设置过了");
            b.TotalPages = q.i("totalPages");
            m.StarNum += 1;
            return o("StarNum", 1, "DisplayMessage", "感谢你补充了《" + b.Title + "》的总页数，奖励1颗星星！");
        });
        api.put("SubmitReadRecordApi", q -> {
            Member m = q.me();
            Book b = q.book();
            Record r = new Record();
            r.ReadingRecordId = s.id("r");
            r.MemberId = m.MemberId;
            r.BookId = b.BookId;
            r.CheckinTime = now();
            fillRecord(r, b, q, "thought");
            s.Records.add(r);
            int suns = Math.min(3, Math.max(1, r.Minutes / 20));
            newSun(m, r, suns, "plan");
            return added(m, b, r, suns, "本次阅读" + r.Minutes + "分钟，家长确认后可以获得" + suns + "个太阳！");
        });
        api.put("SaveRecordRequest", q -> {
            Member m = q.me();
            Record r = ownRecord(m, q.s("recordId"));
            Book b = s.book(r.BookId);
            fillRecord(r, b, q, "note");
            return added(m, b, r, 0, "阅读记录修改成功！");
        });
        api.put("DeleteRecordRequest", q -> {
            final Record r = ownRecord(q.me(), q.s("recordId"));
            s.Records.remove(r);
            s.Suns.removeIf(u -> r.ReadingRecordId.equals(u.RecordId) && "plan".equals(u.State));
            return o();
        });
        api.put("LoadRecordRequest", q -> {
            Member me = q.me();
            Record r = s.record(nz(q.s("recordId")));
            if (r == null) throw new Fail(2007, "阅读记录不存在");
            Book b = s.book(r.BookId);
            Member who = s.member(r.MemberId);
            List<Record> rs = recs(who.MemberId, b.BookId);
            int read = readPages(who, b);
            return o("BookInformation", o("BookId", b.BookId, "IconUrl", b.IconUrl, "Title", b.Title, "Author", b.Author,
                            "Publisher", b.Publisher, "TotalPages", b.TotalPages),
                    "ReadingInformation", o("Progress", pct(read, b.TotalPages), "ReadPages", read, "Pages", pages(r),
                            "ReadDays", days(rs).size(), "TotalMinutes", minutes(rs), "StartTime", r.StartTime,
                            "Times", rs.indexOf(r) + 1, "Minutes", r.Minutes, "NoteContent", r.Note,
                            "CanModify", who == me && r.ConfirmedBy == null, "PageSections", r.Sections));
        });
        api.put("LoadReadingRequest", q -> {
            Member m = q.me();
            Book b = q.book();
            List<Record> rs = recs(m.MemberId, b.BookId);
            int suns = 0;
            for (Sun u : s.Suns) for (Record r : rs) if (r.ReadingRecordId.equals(u.RecordId)) suns += u.Num;
            return o("BookInformation", o("BookId", b.BookId, "IconUrl", b.IconUrl, "Title", b.Title, "Author", b.Author,
                            "Publisher", b.Publisher, "TotalPages", b.TotalPages, "ClassmatesReadPercent", classPercent(m, b)),
                    "ReadingInformation", o("ReadDays", days(rs).size(), "Minutes", minutes(rs), "Times", rs.size(), "SunNum", suns,
                            "StartDate", rs.isEmpty() ? "" : rs.get(0).StartTime.substring(0, 10),
                            "EndDate", rs.isEmpty() ? "" : rs.get(rs.size() - 1).StartTime.substring(0, 10)));
        });
        api.put("FinishReadingRequest", q -> {
            Member m = q.me();
            Book b = q.book();
            String thoughts = q.need("thoughts", "请输入读后感！");
            if (s.finish(m.MemberId, b.BookId) != null) throw new Fail(2009, "你已经读完这本书了");
            Finish f = new Finish();
            f.FinishId = s.id("f");
            f.MemberId = m.MemberId;
            f.BookId = b.BookId;
            f.Thoughts = thoughts;
            f.Score = Math.max(0, Math.min(5, q.i("score")));
            f.Time = now();
            s.Finishes.add(f);
            m.StarNum += 3;
            return o("StarNum", 3, "DisplayMessage", "恭喜你读完了《" + b.Title + "》，奖励3颗星星！");
        });
        api.put("ReadingAnswerRequest", q -> {
            Member m = q.me();
            Book b = q.book();
            ownRecordAny(m, q.s("readingRecordId"));
            return o("BookInfo", o("IconUrl", b.IconUrl, "Title", b.Title, "Author", b.Author, "Publisher", b.Publisher,
                            "ClassmatesReadingPercent", classPercent(m, b), "TotalPages", b.TotalPages),
                    "ReadingRecordId", q.s("readingRecordId"),
                    "Questions", map(unanswered(m, b.BookId), x -> o("QuestionId", x.QuestionId, "Title", x.Title,
                            "TeacherName", x.TeacherName, "SchoolName", schoolName(m),
                            "QuestionOptions", map(x.Options, op -> o("QuestionOptionId", op.QuestionOptionId, "Content", op.Content, "IsTrue", op.IsTrue)))));
        });
        api.put("SubmitAnswersRequest", q -> {
            Member m = q.me();
            Record r = ownRecordAny(m, q.s("readingRecordId"));
            Map<String, Set<String>> chosen = new HashMap<>();
            for (Picked p : q.list("answers", Picked[].class)) {
                if (!chosen.containsKey(p.QuestionId)) chosen.put(p.QuestionId, new HashSet<String>());
                chosen.get(p.QuestionId).add(p.QuestionOptionId);
            }
            int right = 0, total = 0;
            for (Question x : unanswered(m, r.BookId)) {
                if (!chosen.containsKey(x.QuestionId)) continue;
                Set<String> truth = new HashSet<>();
                for (Question.Option op : x.Options) if (op.IsTrue) truth.add(op.QuestionOptionId);
                Store.Answer a = new Store.Answer();
                a.MemberId = m.MemberId;
                a.QuestionId = x.QuestionId;
                a.ReadingRecordId = r.ReadingRecordId;
                a.Correct = truth.equals(chosen.get(x.QuestionId));
                s.Answers.add(a);
                total++;
                if (a.Correct) right++;
            }
            if (total == 0) throw new Fail(2041, "没有需要回答的题目");
            if (right > 0) newSun(m, r, right, "confirmed");
            return o("TestSunNum", right, "DisplayMessage", "答对" + right + "题（共" + total + "题）" + (right > 0 ? "，获得" + right + "个太阳！" : "，继续加油！"));
        });

        // ---- book detail
        api.put("LoadBookInfoRequest", q -> {
            Member me = q.me();
            Book b = q.book();
            Member who = q.s("targetStudentId") == null || q.s("targetStudentId").isEmpty() ? me : s.member(q.s("targetStudentId"));
            if (who == null) throw new Fail(1009, "没有找到这位同学");
            List<Record> rs = recs(who.MemberId, b.BookId);
            int read = readPages(who, b);
            List<Member> mates = classmates(me);
            List<Object> reading = new ArrayList<>(), done = new ArrayList<>(), own = new ArrayList<>();
            for (Member c : mates) {
                int st = readStatus(c, b);
                if (st == 1) reading.add(person(c));
                if (st == 2) done.add(person(c));
                if (onShelf(c.MemberId, b)) own.add(person(c));
            }
            List<Object[]> notes = new ArrayList<>();
            boolean onlySelf = q.b("isSelf");
            for (Record r : s.Records)
                if (r.BookId.equals(b.BookId) && !r.Note.isEmpty() && (!onlySelf || r.MemberId.equals(me.MemberId)) && sameClass(me, r.MemberId))
                    notes.add(new Object[]{r.CheckinTime, note(me, r.ReadingRecordId, r.MemberId, r.Note, r.CheckinTime, r.Likes, r.MoonNum)});
            for (Finish f : s.Finishes)
                if (f.BookId.equals(b.BookId) && !f.Thoughts.isEmpty() && (!onlySelf || f.MemberId.equals(me.MemberId)) && sameClass(me, f.MemberId))
                    notes.add(new Object[]{f.Time, note(me, f.FinishId, f.MemberId, f.Thoughts, f.Time, f.Likes, f.MoonNum)});
            return o("BookInformation", o("BookId", b.BookId, "Isbn", b.Isbn, "IconUrl", b.IconUrl, "Title", b.Title, "Rank", rank(b),
                            "Author", b.Author, "Publisher", b.Publisher, "TotalPages", b.TotalPages, "IsOwn", onShelf(me.MemberId, b), "ClassmatesReadPercent", pct(reading.size() + done.size(), mates.size()),
                            "ShowPlus", who == me),
                    "ReadingInformation", o("ReadPages", read, "ReadDays", days(rs).size(), "TotalMinutes", minutes(rs),
                            "Progress", pct(read, b.TotalPages), "ReadStudentsNum", reading.size() + done.size(),
                            "NeedFinishAction", who == me && needFinish(me, b), "LastReadPage", read),
                    "ReadingClassmates", reading, "ReadClassmates", done, "OwnClassmates", own, "Notes", newestFirst(notes));
        });
        api.put("LikeReadingNoteRequest", q -> {
            Member m = q.me();
            List<String> likes = null;
            for (Record r : s.Records) if (r.ReadingRecordId.equals(q.s("noteId"))) likes = r.Likes;
            for (Finish f : s.Finishes) if (f.FinishId.equals(q.s("noteId"))) likes = f.Likes;
            if (likes == null) throw new Fail(2010, "这条笔记不存在");
            likes.remove(m.MemberId);
            if (q.b("isLike")) likes.add(m.MemberId);
            return o("IsLike", likes.contains(m.MemberId), "LikeNum", likes.size());
        });
        api.put("BookDetailRequest", q -> {
            final Member m = q.me();
            final Book b = q.book();
            if (!s.Shelves.removeIf(x -> x.Owner.equals(m.MemberId) && x.BookId.equals(b.BookId))) throw new Fail(2011, "这本书不在你的书库里");
            return o();
        });

        // ---- library: shelves, tags, put away
        api.put("BookInfoRequest", q -> {
            Member m = q.me();
            Book b = bookByIsbn(q.s("isbn"));
            Shelf mine = shelf(m.MemberId, b);
            int have = 0;
            for (Member c : classmates(m)) if (onShelf(c.MemberId, b)) have++;
            List<Object> tags = new ArrayList<>();
            for (Store.Tag t : tags(m)) tags.add(o("BookTagId", t.TagId, "TagName", t.TagName, "isChecked", mine != null && mine.TagIds.contains(t.TagId)));
            return o("BookInformation", o("BookId", b.BookId, "IconUrl", b.IconUrl, "Title", b.Title, "Author", b.Author,
                    "Publisher", b.Publisher, "HaveStudentNum", have), "Tags", tags);
        });
        api.put("TagAddRequest", q -> {
            Member m = q.me();
            String name = q.need("tagName", "请输入标签名称");
            for (Store.Tag t : tags(m)) if (t.TagName.equals(name)) return o("BookTagId", t.TagId, "TagName", t.TagName);
            Store.Tag t = new Store.Tag();
            t.TagId = s.id("t");
            t.TagName = name;
            t.Owner = m.MemberId;
            s.Tags.add(t);
            return o("BookTagId", t.TagId, "TagName", t.TagName);
        });
        api.put("PutAwayRequest", q -> {
            Member m = q.me();
            Book b = q.book();
            List<String> ids = q.list("tagIds", String[].class);
            if (ids.isEmpty()) throw new Fail(2015, "请选择图书标签！");
            for (String id : ids) if (s.tag(id) == null || !tags(m).contains(s.tag(id))) throw new Fail(2016, "图书标签不存在");
            Shelf x = shelf(m.MemberId, b);
            if (x == null) {
                x = new Shelf();
                x.Owner = m.MemberId;
                x.BookId = b.BookId;
                s.Shelves.add(x);
            }
            x.TagIds = ids;
            return o();
        });
        api.put("LibraryTagsRequest", q -> {
            Member m = q.me();
            int category = q.i("category");
            String memberId = nz(q.s("memberId"));
            Set<String> all = new LinkedHashSet<>();
            Map<String, Set<String>> byTag = new HashMap<>();
            for (Shelf x : shelves(m, category, memberId)) {
                all.add(x.BookId);
                for (String t : x.TagIds) {
                    if (!byTag.containsKey(t)) byTag.put(t, new HashSet<String>());
                    byTag.get(t).add(x.BookId);
                }
            }
            List<Object> catalogs = new ArrayList<>();
            catalogs.add(o("TagId", "", "Name", "全部", "BooksNum", all.size()));
            for (Store.Tag t : s.Tags) if (byTag.containsKey(t.TagId)) catalogs.add(o("TagId", t.TagId, "Name", t.TagName, "BooksNum", byTag.get(t.TagId).size()));
            Member owner = category == 4 && s.member(memberId) != null ? s.member(memberId) : m;
            String name = category == 2 ? s.clazz(m.ClassId).LibraryName : category == 3 ? "" : owner.LibraryName;
            return o("LibraryName", name, "Catalogs", catalogs);
        });
        api.put("LibraryBooksRequest", q -> {
            Member m = q.me();
            String tag = nz(q.s("tagId")), keyword = nz(q.s("keyword")).trim();
            Map<String, Book> books = new LinkedHashMap<>();
            for (Shelf x : shelves(m, q.i("status"), nz(q.s("memberId")))) {
                Book b = s.book(x.BookId);
                if ((tag.isEmpty() || x.TagIds.contains(tag)) && matches(b, keyword) && !books.containsKey(b.BookId)) books.put(b.BookId, b);
            }
            return o("Books", map(page(new ArrayList<>(books.values()), q.i("pageNum"), q.i("pageSize")), b -> brief(b, m)));
        });
        api.put("LibraryClassmatesRequest", q -> {
            Member m = q.me();
            List<Object> out = new ArrayList<>();
            out.add(o("Name", "全部", "MemberId", "", "Avatar", "", "BooksNum", shelfBooks(shelves(m, 3, "")).size()));
            for (Member c : classmates(m))
                if (c != m) out.add(o("Name", c.Name, "MemberId", c.MemberId, "Avatar", c.Avatar, "BooksNum", shelfBooks(shelves(m, 4, c.MemberId)).size()));
            return o("Students", out);
        });
        api.put("RankRequest", q -> {
            Member m = q.me();
            final List<Member> mates = classmates(m);
            String keyword = nz(q.s("keyword")).trim();
            List<Book> read = new ArrayList<>();
            for (Book b : s.Books) if (readers(mates, b) > 0 && matches(b, keyword)) read.add(b);
            read.sort(Comparator.comparingInt((Book b) -> -readers(mates, b)));
            List<Object> rows = new ArrayList<>();
            for (Book b : read) {
                boolean noted = false;
                for (Record r : s.Records) if (r.BookId.equals(b.BookId) && !r.Note.isEmpty() && sameClass(m, r.MemberId)) noted = true;
                rows.add(o("BookId", b.BookId, "Title", b.Title, "IconUrl", b.IconUrl, "IsHaveReadingNote", noted, "Rank", rows.size() + 1,
                        "ReadStudentsNum", readers(mates, b), "ReadRatio", pct(readers(mates, b), mates.size())));
            }
            return o("Books", page(rows, q.i("pageIndex"), q.i("pageSize")));
        });

        // ---- recommendations
        api.put("BookListRequest", q -> {
            final int grade = s.clazz(q.me().ClassId).Grade;
            return o("Catalogs", map(s.Catalogs, c -> o("Grade", c.Grade, "Name", c.Name, "IsCurrent", c.Grade == grade)));
        });
        api.put("RecommendBooksRequest", q -> {
            Member m = q.me();
            int grade = q.i("grade") > 0 ? q.i("grade") : q.i("selectedGrade"), term = q.i("selectedTerm");
            List<Store.Catalog.Item> items = new ArrayList<>();
            for (Store.Catalog c : s.Catalogs)
                if (c.Grade == grade) for (Store.Catalog.Item it : c.Books) if (term != 1 && term != 2 || it.Term == term) items.add(it);
            List<Object> out = new ArrayList<>();
            for (Store.Catalog.Item it : page(items, q.i("page"), q.i("pageSize"))) {
                Book b = s.book(it.BookId);
                int owners = 0, readers = 0;
                for (Member c : classmates(m)) {
                    if (c != m && onShelf(c.MemberId, b)) owners++;
                    if (c != m && readStatus(c, b) == 2) readers++;
                }
                out.add(o("BookId", b.BookId, "Title", b.Title, "IconUrl", b.IconUrl, "ClassmatesOwnNum", owners, "Publisher", b.Publisher,
                        "Author", b.Author, "IsMust", it.IsMust, "IsReading", readStatus(m, b) == 1, "IsRead", readStatus(m, b) == 2,
                        "IsOwn", onShelf(m.MemberId, b), "ClassOwnNum", onShelf(m.ClassId, b) ? 1 : 0, "Progress", progress(m, b),
                        "ReadClassmatesNum", readers));
            }
            return o("Books", out);
        });

        // ---- classmates, member home, ranking
        api.put("ClassmatesRequest", q -> o("Classmates", map(classmates(q.me()), c -> o("MemberId", c.MemberId, "Avatar", c.Avatar,
                "Name", c.Name, "StudentNo", c.StudentNo, "SunNum", c.SunNum, "MoonNum", c.MoonNum, "StarNum", c.StarNum,
                "ReadingNum", booksOf(c, 1).size(), "ReadNum", booksOf(c, 2).size(), "HomeworkRatio", homeworkRatio(c)))));
        api.put("HomeRequest", q -> {
            Member me = q.me(), who = q.memberOr(me);
            List<Record> rs = recs(who.MemberId);
            List<Book> done = booksOf(who, 2);
            int confirmed = 0, days = days(rs).size(), homeworks = 0, classics = 0;
            List<Book> all = new ArrayList<>(booksOf(who, 1));
            all.addAll(done);
            for (Book b : all) if (b.IsClassic) classics++; // 经典书: the share of the books begun or read that are classics
            long words = 0;
            for (Record r : rs) {
                if (r.ConfirmedBy != null) confirmed++;
                Book b = s.book(r.BookId);
                if (b.TotalPages > 0) words += (long) pages(r) * b.WordNum / b.TotalPages;
            }
            for (Homework h : s.Homeworks)
                if (h.ClassId.equals(who.ClassId) && h.Done.containsKey(who.MemberId) && h.Done.get(who.MemberId).containsAll(itemIds(h))) homeworks++;
            return o("Avatar", who.Avatar, "Name", who.Name, "MemberId", who.MemberId, "School", schoolName(who),
                    "GradeClass", s.clazz(who.ClassId).Name, "Ranking", ranking(who), "SunNum", who.SunNum, "MoonNum", who.MoonNum,
                    "StarNum", who.StarNum, "ReadNum", done.size(), "FinishHomeworkNum", homeworks, "DiaryNum", who.DiaryNum,
                    "WritingNum", who.WritingNum, "ClassicRatio", pct(classics, all.size()), "ParentsConfirmRatio", pct(confirmed, rs.size()),
                    "AverageDayMinutes", days == 0 ? 0 : minutes(rs) / days, "AverageDayWords", days == 0 ? 0 : (int) (words / days),
                    "ReadingRecords", map(first(rs, 3), r -> recordBean(r, me)),
                    "ReadingBooks", map(booksOf(who, 1), b -> o("BookId", b.BookId, "Title", b.Title, "IconUrl", b.IconUrl, "Progress", progress(who, b))),
                    "ReadBooks", map(done, b -> brief(b, who)));
        });
        api.put("ClassmateReadingBooksRequest", q -> {
            final Member who = q.memberOr(q.me());
            return o("Name", who.Name, "ReadingBooks", map(page(booksOf(who, 1), q.i("pageNumber"), q.i("pageSize")),
                    b -> o("BookId", b.BookId, "Title", b.Title, "IconUrl", b.IconUrl, "Progress", progress(who, b))));
        });
        api.put("ReadedBooksRequest", q -> {
            final Member who = q.memberOr(q.me());
            return o("Name", who.Name, "ReadBooks", map(page(booksOf(who, 2), q.i("pageIndex"), q.i("pageSize")), b -> brief(b, who)));
        });
        api.put("RankingListRequest", q -> {
            final Member m = q.me();
            int period = q.i("rankType"), type = q.i("type");
            LocalDateTime from = period == 1 ? LocalDate.now().minusDays(6).atStartOfDay() : period == 2 ? termStart() : LocalDateTime.of(2000, 1, 1, 0, 0);
            final Map<Member, Integer> n = new HashMap<>();
            for (Member c : classmates(m)) {
                int v = 0;
                if (type == 2) { for (Finish f : s.Finishes) if (f.MemberId.equals(c.MemberId) && !Store.time(f.Time).isBefore(from)) v++; }
                else if (type == 3) { for (Record r : recs(c.MemberId)) if (!Store.time(r.StartTime).isBefore(from)) v += r.Minutes; }
                else if (period == 3) v = c.SunNum;
                else for (Sun u : s.Suns) if (u.MemberId.equals(c.MemberId) && "collected".equals(u.State) && !Store.time(u.StartTime).isBefore(from)) v += u.Num;
                n.put(c, v);
            }
            List<Member> order = new ArrayList<>(n.keySet());
            order.sort(Comparator.comparingInt((Member c) -> -n.get(c)).thenComparingInt(c -> c.StudentNo));
            return o("SchoolGradeClass", schoolName(m) + " " + s.clazz(m.ClassId).Name, "MaxNumber", order.isEmpty() ? 0 : n.get(order.get(0)),
                    "Unit", type == 2 ? "本" : type == 3 ? "分钟" : "个",
                    "Students", map(order, c -> o("StudentId", c.MemberId, "Avatar", c.Avatar, "Number", n.get(c), "Name", c.Name, "IsSelf", c == m)));
        });

        // ---- suns and the 21-day island
        api.put("SunWorldHomeRequest", q -> {
            Member m = q.me();
            List<Sun> suns = new ArrayList<>();
            for (Sun u : s.Suns) if (u.MemberId.equals(m.MemberId) && !"collected".equals(u.State)) suns.add(u);
            suns.sort(Comparator.comparingInt((Sun u) -> -sunStatus(u)));
            return o("Avatar", m.Avatar, "SunNum", m.SunNum, "Ranking", ranking(m),
                    "Suns", map(suns, u -> o("Num", u.Num, "StartTime", u.StartTime, "Status", sunStatus(u), "SunRecordId", u.SunRecordId)));
        });
        api.put("CollectSunRequest", q -> {
            Member m = q.me();
            for (Sun u : s.Suns)
                if (u.SunRecordId.equals(q.s("sunRecordId")) && u.MemberId.equals(m.MemberId) && !"collected".equals(u.State) && sunStatus(u) == 3) {
                    u.State = "collected";
                    m.SunNum += u.Num;
                    return o();
                }
            throw new Fail(2020, "这个太阳现在还不能捡哦");
        });
        api.put("DaysListRequest", q -> o("Days", days21(q.me())));
        api.put("OpenBoxRequest", q -> {
            Member m = q.me();
            for (Map<String, Object> d : days21(m))
                if (d.get("SpecDate").equals(q.s("specDate")) && (Integer) d.get("BoxStatus") == 2) {
                    Store.Box box = new Store.Box();
                    box.MemberId = m.MemberId;
                    box.SpecDate = q.s("specDate");
                    box.StarNum = (Integer) d.get("StarNum");
                    s.Boxes.add(box);
                    m.StarNum += box.StarNum;
                    Set<LocalDate> read = days(recs(m.MemberId));
                    int streak = 0;
                    for (LocalDate x = LocalDate.parse(box.SpecDate); read.contains(x); x = x.minusDays(1)) streak++;
                    return o("ContinueDays", streak, "StarNum", box.StarNum);
                }
            throw new Fail(2021, "这个宝箱还不能打开哦");
        });

        // ---- homework
        api.put("HomeWorkTodayRequest", q -> {
            Member m = q.me();
            Homework today = null, last = null;
            for (Homework h : s.Homeworks) {
                if (!h.ClassId.equals(m.ClassId)) continue;
                if (h.Date.equals(LocalDate.now().format(Store.D))) today = h;
                else if (h.Date.compareTo(LocalDate.now().format(Store.D)) < 0 && (last == null || h.Date.compareTo(last.Date) > 0)) last = h;
            }
            List<Object> finished = new ArrayList<>();
            if (today != null) for (Member c : classmates(m))
                if (today.Done.containsKey(c.MemberId) && today.Done.get(c.MemberId).containsAll(itemIds(today))) finished.add(o("StudentId", c.MemberId, "Avatar", c.Avatar));
            Member publisher = today == null ? null : s.member(today.PublisherId);
            return o("Checkintime", today == null ? "" : today.Checkintime, "Publisher", publisher == null ? "" : publisher.Name,
                    "HomeworkId", today == null ? "" : today.HomeworkId, "DemoContent", s.DemoHomework, "LastContent", last == null ? "" : last.Content,
                    "Homeworks", today == null ? new ArrayList<>() : homeworks(today.Content, today.HomeworkId, today.Done.get(m.MemberId)),
                    "FinishedStudents", finished);
        });
        api.put("HomeWorkSubmitRequest", q -> {
            Member m = q.me();
            Homework h = null;
            for (Homework x : s.Homeworks) if (x.HomeworkId.equals(q.s("homeworkId")) && x.ClassId.equals(m.ClassId)) h = x;
            if (h == null) throw new Fail(2030, "作业不存在");
            List<String> ids = q.list("homeworkItemIds", String[].class);
            ids.retainAll(itemIds(h));
            if (ids.isEmpty()) throw new Fail(2031, "请先完成作业再提交");
            h.Done.put(m.MemberId, ids);
            return o();
        });
        api.put("HomeworkPreviewRequest", q -> {
            q.me();
            return o("Homeworks", homeworks(q.need("content", "请输入作业内容"), null, null));
        });
        api.put("HomeworkAddRequest", q -> {
            Member m = q.me();
            String content = q.need("content", "请输入作业内容");
            homeworks(content, null, null);
            Homework h = null;
            for (Homework x : s.Homeworks) if (x.ClassId.equals(m.ClassId) && x.Date.equals(LocalDate.now().format(Store.D))) h = x;
            int stars = h == null ? 2 : 0;
            if (h == null) {
                h = new Homework();
                h.HomeworkId = s.id("hw");
                h.ClassId = m.ClassId;
                h.Date = LocalDate.now().format(Store.D);
                s.Homeworks.add(h);
            }
            h.Content = content;
            h.Checkintime = now();
            h.PublisherId = m.MemberId;
            h.Done = new HashMap<>();
            m.StarNum += stars;
            return o("StarNum", stars);
        });

        // ---- texts, messages
        api.put("SchoolBookHomeRequest", q -> {
            final Clazz c = s.clazz(q.me().ClassId);
            final int term = term();
            return o("Books", map(s.SchoolBooks, b -> o("SchoolBookId", b.SchoolBookId, "IconUrl", b.IconUrl, "Title", b.Title,
                    "IsCurrentGrade", b.Grade == c.Grade && b.Term == term)));
        });
        api.put("SchoolBookArticlesRequest", q -> {
            final Member m = q.me();
            List<Store.Article> list = new ArrayList<>();
            for (Store.Article a : s.Articles) if (a.SchoolBookId.equals(q.s("schoolBookId"))) list.add(a);
            list.sort(Comparator.comparingInt(a -> a.OrderNo));
            return o("SchoolBookArticles", map(page(list, q.i("pageNum"), q.i("pageSize")), a -> o("ArticleId", a.ArticleId, "Title", a.Title,
                    "IsRead", a.ReadBy.containsKey(m.MemberId), "Minutes", a.ReadBy.containsKey(m.MemberId) ? a.ReadBy.get(m.MemberId) + "分钟" : "",
                    "OrderNo", a.OrderNo)));
        });
        api.put("MessageListRequest", q -> {
            Member m = q.me();
            List<Store.Message> list = page(messages(m), q.i("pageIndex"), q.i("pageSize"));
            for (Store.Message x : list) if (!x.SeenBy.contains(m.MemberId)) x.SeenBy.add(m.MemberId);
            return o("Messages", map(list, x -> o("Title", x.Title, "Content", x.Content, "PhotoUrl", x.PhotoUrl, "Url", x.Url,
                    "Checkintime", x.Checkintime, "NotifyId", x.NotifyId)));
        });
    }

    // --------------------------------------------------------------------- accounts and classes

    private Map<String, Object> login(Member m, String token) {
        return o("Avatar", m.Avatar, "MemberId", m.MemberId, "IsAlreadySuccess", m.IsAlreadySuccess, "Name", m.Name, "Token", token, "Mobile", m.Mobile);
    }

    private String newToken(Member m) {
        String t = UUID.randomUUID().toString().replace("-", "");
        s.Tokens.put(t, m.MemberId);
        s.lastMemberId = m.MemberId;
        return t;
    }

    private static String phone(Req q) {
        String p = q.need("phone", "请输入手机号码");
        if (!p.matches("1\\d{10}")) throw new Fail(1003, "手机号码格式不正确");
        return p;
    }

    private List<Member> byPhone(String phone) {
        List<Member> out = new ArrayList<>();
        for (Member m : s.Members) if (m.Mobile != null && m.Mobile.equals(phone)) out.add(m);
        return out;
    }

    private Store.Reserved reservedByCode(String code) {
        for (Store.Reserved r : s.Reserved) if (r.ActiveCode.equalsIgnoreCase(code)) return r;
        return null;
    }

    /** The class an activation code belongs to: a class's own code, a reserved student's or a student's 阅赞码. */
    private Clazz classByCode(String code) {
        for (Clazz c : s.Classes) if (c.ActiveCode.equalsIgnoreCase(code)) return c;
        Store.Reserved r = reservedByCode(code);
        if (r != null) return s.clazz(r.ClassId);
        for (Member m : s.Members) if (code.equalsIgnoreCase(m.ActiveCode)) return s.clazz(m.ClassId);
        return null;
    }

    private Member newMember(String name, String phone, String gender, String birthday, Clazz c) {
        Member m = new Member();
        m.MemberId = s.id("m");
        m.Name = name;
        m.Mobile = phone;
        m.Gender = gender;
        m.Birthday = birthday;
        m.ClassId = c.ClassId;
        m.StudentNo = classmatesIn(c.ClassId).size() + 1;
        m.ActiveCode = code8();
        s.Members.add(m);
        return m;
    }

    private String code8() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 8; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    private String saveAvatar(Req q, Member m) {
        byte[] file = q.files.get("avatar");
        if (file == null) return m.Avatar;
        String name = "avatar-" + m.MemberId + "-" + (++s.seq) + ".jpg";
        s.files.put(name, file);
        return FILES + name;
    }

    /** The class a registration names; school and class are created when they are new. */
    private Clazz classFor(String province, String city, String school, String grade, String className) {
        List<Integer> g = numbers(grade), n = numbers(className);
        if (g.isEmpty() || n.isEmpty() || g.get(0) < 1) throw new Fail(1020, "请填写正确的年级和班级");
        Store.School sc = null;
        for (Store.School x : s.Schools) if (x.Name.equals(school)) sc = x;
        if (sc == null) {
            sc = new Store.School();
            sc.SchoolId = s.id("sch");
            sc.Name = school;
            sc.Province = nz(province);
            sc.City = nz(city);
            s.Schools.add(sc);
        }
        for (Clazz c : s.Classes) if (c.SchoolId.equals(sc.SchoolId) && c.Grade == g.get(0) && c.ClassNo == n.get(0)) return c;
        Clazz c = new Clazz();
        c.ClassId = s.id("c");
        c.SchoolId = sc.SchoolId;
        c.Grade = g.get(0);
        c.ClassNo = n.get(0);
        c.Name = (c.Grade < 10 ? String.valueOf(CN.charAt(c.Grade)) : String.valueOf(c.Grade)) + "年级" + c.ClassNo + "班";
        c.GroupId = "group-" + c.ClassId;
        c.ActiveCode = code8();
        c.LibraryName = c.Name + "图书角";
        s.Classes.add(c);
        return c;
    }

    /** The class picked in the class picker: a class id, a class name, or "grade class" numbers, in the member's school. */
    private Clazz findClass(Member m, String text) {
        String school = s.clazz(m.ClassId).SchoolId;
        List<Integer> n = numbers(text);
        for (Clazz c : s.Classes) {
            if (c.ClassId.equals(text)) return c;
            if (!c.SchoolId.equals(school)) continue;
            if (text.endsWith(c.Name)) return c;
            if (n.size() >= 2 && c.Grade == n.get(n.size() - 2) && c.ClassNo == n.get(n.size() - 1)) return c;
        }
        return null;
    }

    private static final String CN = "零一二三四五六七八九";

    private static List<Integer> numbers(String text) {
        StringBuilder b = new StringBuilder();
        for (char ch : nz(text).toCharArray()) b.append(CN.indexOf(ch) >= 0 ? (char) ('0' + CN.indexOf(ch)) : ch);
        List<Integer> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(b);
        while (m.find()) out.add(Integer.parseInt(m.group()));
        return out;
    }

    private List<Member> classmatesIn(String classId) {
        List<Member> out = new ArrayList<>();
        for (Member m : s.Members) if (m.ClassId.equals(classId)) out.add(m);
        out.sort(Comparator.comparingInt(m -> m.StudentNo));
        return out;
    }

    private List<Member> classmates(Member m) { return classmatesIn(m.ClassId); }

    private boolean sameClass(Member m, String memberId) {
        Member o = s.member(memberId);
        return o != null && o.ClassId.equals(m.ClassId);
    }

    private String schoolName(Member m) { return s.school(s.clazz(m.ClassId).SchoolId).Name; }

    private List<Store.Parent> parentsOf(Member m) {
        List<Store.Parent> out = new ArrayList<>();
        for (Store.Parent p : s.Parents) if (p.MemberId.equals(m.MemberId)) out.add(p);
        out.sort(Comparator.comparingInt(p -> "爸爸".equals(p.Relation) ? 0 : 1)); // the screen shows the father first
        return out;
    }

    private int ranking(Member m) {
        int r = 1;
        for (Member c : classmates(m)) if (c.SunNum > m.SunNum) r++;
        return r;
    }

    private int defeat(Member m) {
        List<Member> mates = classmates(m);
        int fewer = 0;
        for (Member c : mates) if (c.SunNum < m.SunNum) fewer++;
        return mates.size() <= 1 ? 100 : fewer * 100 / (mates.size() - 1);
    }

    private static Map<String, Object> person(Member m) { return o("MemberId", m.MemberId, "Name", m.Name, "Avatar", m.Avatar); }

    // ----------------------------------------------------------------------- books and reading

    private Book bookByIsbn(String isbn) {
        String digits = nz(isbn).replaceAll("[^0-9Xx]", "");
        for (Book b : s.Books) if (b.Isbn.equals(digits)) return b;
        throw new Fail(2001, "没有找到这本书（ISBN " + nz(isbn) + "）");
    }

    /** A member's records, newest first. */
    private List<Record> recs(String memberId) {
        List<Record> out = new ArrayList<>();
        for (Record r : s.Records) if (r.MemberId.equals(memberId)) out.add(r);
        out.sort(Comparator.comparing((Record r) -> r.StartTime).reversed());
        return out;
    }

    /** A member's records of one book, oldest first. */
    private List<Record> recs(String memberId, String bookId) {
        List<Record> out = new ArrayList<>();
        for (Record r : recs(memberId)) if (r.BookId.equals(bookId)) out.add(0, r);
        return out;
    }

    private static int pages(Record r) {
        int n = 0;
        for (Store.Section x : r.Sections) n += x.EndPage - x.StartPage + 1;
        return n;
    }

    private static int minutes(List<Record> rs) {
        int n = 0;
        for (Record r : rs) n += r.Minutes;
        return n;
    }

    private static Set<LocalDate> days(List<Record> rs) {
        Set<LocalDate> out = new HashSet<>();
        for (Record r : rs) out.add(Store.time(r.StartTime).toLocalDate());
        return out;
    }

    private int minutesOn(Member m, LocalDate d) {
        int n = 0;
        for (Record r : recs(m.MemberId)) if (Store.time(r.StartTime).toLocalDate().equals(d)) n += r.Minutes;
        return n;
    }

    private static int maxPage(List<Record> rs) {
        int n = 0;
        for (Record r : rs) for (Store.Section x : r.Sections) n = Math.max(n, x.EndPage);
        return n;
    }

    private int readPages(Member m, Book b) { return maxPage(recs(m.MemberId, b.BookId)); }

    private int progress(Member m, Book b) { return Math.min(100, pct(readPages(m, b), b.TotalPages)); }

    /** 0 not read, 1 reading, 2 finished. */
    private int readStatus(Member m, Book b) {
        if (s.finish(m.MemberId, b.BookId) != null) return 2;
        return recs(m.MemberId, b.BookId).isEmpty() ? 0 : 1;
    }

    private boolean needFinish(Member m, Book b) {
        return b.TotalPages > 0 && readPages(m, b) >= b.TotalPages && s.finish(m.MemberId, b.BookId) == null;
    }

    private int readers(List<Member> mates, Book b) {
        int n = 0;
        for (Member c : mates) if (readStatus(c, b) > 0) n++;
        return n;
    }

    private int classPercent(Member m, Book b) {
        List<Member> mates = classmates(m);
        return pct(readers(mates, b), mates.size());
    }

    private int rank(Book b) {
        int sum = 0, n = 0;
        for (Finish f : s.Finishes) if (f.BookId.equals(b.BookId) && f.Score > 0) { sum += f.Score; n++; }
        return n == 0 ? b.Rank : Math.round((float) sum / n);
    }

    /** A member's books in one reading status (1 reading, 2 finished), most recent first. */
    private List<Book> booksOf(Member m, int status) {
        Set<Book> out = new LinkedHashSet<>();
        List<Finish> fs = new ArrayList<>();
        for (Finish f : s.Finishes) if (f.MemberId.equals(m.MemberId)) fs.add(f);
        fs.sort(Comparator.comparing((Finish f) -> f.Time).reversed());
        if (status == 2) for (Finish f : fs) out.add(s.book(f.BookId));
        for (Record r : recs(m.MemberId)) if (readStatus(m, s.book(r.BookId)) == status) out.add(s.book(r.BookId));
        return new ArrayList<>(out);
    }

    /** Books the classmates (not the member) are reading now, most recent first. */
    private List<Book> matesReading(Member m) {
        List<Record> all = new ArrayList<>();
        for (Member c : classmates(m)) if (c != m) all.addAll(recs(c.MemberId));
        all.sort(Comparator.comparing((Record r) -> r.StartTime).reversed());
        Set<Book> out = new LinkedHashSet<>();
        for (Record r : all) if (readStatus(s.member(r.MemberId), s.book(r.BookId)) == 1) out.add(s.book(r.BookId));
        return new ArrayList<>(out);
    }

    private List<Book> recommended(Member m) {
        List<Book> must = new ArrayList<>(), other = new ArrayList<>();
        for (Store.Catalog c : s.Catalogs)
            if (c.Grade == s.clazz(m.ClassId).Grade) for (Store.Catalog.Item it : c.Books) (it.IsMust ? must : other).add(s.book(it.BookId));
        must.addAll(other);
        return must;
    }

    private Map<String, Object> brief(Book b, Member m) {
        return o("BookId", b.BookId, "Title", b.Title, "IconUrl", b.IconUrl, "IsClassic", b.IsClassic, "IsRecommend", b.IsRecommend,
                "ReadStatus", readStatus(m, b));
    }

    private Map<String, Object> cover(Book b) { return o("IconUrl", b.IconUrl, "Title", b.Title, "BookId", b.BookId); }

    private Map<String, Object> recordBean(Record r, Member viewer) {
        Book b = s.book(r.BookId);
        List<Record> all = recs(r.MemberId, r.BookId);
        int times = all.indexOf(r) + 1, read = maxPage(all.subList(0, times));
        List<String> avatars = new ArrayList<>();
        Store.Parent p = r.ConfirmedBy == null ? null : s.parent(r.ConfirmedBy);
        if (p != null) avatars.add(p.Avatar);
        return o("ReadingRecordId", r.ReadingRecordId, "BookId", b.BookId, "IconUrl", b.IconUrl, "Title", b.Title, "TotalPages", b.TotalPages,
                "ReadPages", read, "Pages", pages(r), "Progress", Math.min(100, pct(read, b.TotalPages)), "Minutes", r.Minutes,
                "IsHaveReadingNote", !r.Note.isEmpty(), "Times", times, "IsSelf", r.MemberId.equals(viewer.MemberId),
                "IsConfirm", r.ConfirmedBy != null, "ConfirmAvatars", avatars);
    }

    private Map<String, Object> note(Member me, String id, String memberId, String text, String time, List<String> likes, int moons) {
        Member w = s.member(memberId);
        return o("NoteId", id, "IsSelf", memberId.equals(me.MemberId), "Name", w.Name, "Avatar", w.Avatar, "LikeNum", likes.size(),
                "MoonNum", moons, "Content", text, "CheckinTime", time, "IsLike", likes.contains(me.MemberId), "MemberId", memberId);
    }

    /** Validates and writes the fields a new or edited record sends. */
    private void fillRecord(Record r, Book b, Req q, String noteField) {
        if (b.TotalPages <= 0) throw new Fail(2005, "请先设置这本书的总页数");
        if (q.i("minutes") <= 0) throw new Fail(2003, "请输入正确的阅读用时！");
        List<Store.Section> sections = q.list("sections", Store.Section[].class);
        if (sections.isEmpty()) throw new Fail(2004, "请输入阅读的页码");
        for (int i = 0; i < sections.size(); i++) {
            Store.Section x = sections.get(i);
            if (x.StartPage < 1 || x.StartPage > x.EndPage || x.EndPage > b.TotalPages) throw new Fail(2004, "第" + (i + 1) + "行阅读记录输入有误！");
        }
        String start;
        try {
            start = LocalDateTime.parse(nz(q.s("startTime")).trim(), Store.DT).format(Store.DT);
        } catch (DateTimeParseException e) {
            start = r.StartTime != null ? r.StartTime : now(); // the screens send "00:00:00" when no time was picked
        }
        r.StartTime = start;
        r.Minutes = q.i("minutes");
        r.Sections = sections;
        r.Note = nz(q.s(noteField));
    }

    private Map<String, Object> added(Member m, Book b, Record r, int planSuns, String message) {
        return o("ReadingRecordId", r.ReadingRecordId, "ReadPages", readPages(m, b), "PlanSunNum", planSuns,
                "IsHaveQuestion", !unanswered(m, b.BookId).isEmpty(), "NeedFinishAction", needFinish(m, b), "DisplayMessage", message);
    }

    private Record ownRecordAny(Member m, String id) {
        Record r = s.record(nz(id));
        if (r == null || !r.MemberId.equals(m.MemberId)) throw new Fail(2007, "阅读记录不存在");
        return r;
    }

    private Record ownRecord(Member m, String id) {
        Record r = ownRecordAny(m, id);
        if (r.ConfirmedBy != null) throw new Fail(2006, "家长已经确认过这条记录，不能再修改了");
        return r;
    }

    private List<Question> unanswered(Member m, String bookId) {
        List<Question> out = new ArrayList<>();
        for (Question x : s.Questions) {
            boolean answered = false;
            for (Store.Answer a : s.Answers) if (a.MemberId.equals(m.MemberId) && a.QuestionId.equals(x.QuestionId)) answered = true;
            if (x.BookId.equals(bookId) && !answered) out.add(x);
        }
        return out;
    }

    /** The class's reading news, newest first. */
    private List<Object> feed(Member m) {
        List<Object[]> ev = new ArrayList<>();
        for (Record r : s.Records) {
            if (!sameClass(m, r.MemberId)) continue;
            Member w = s.member(r.MemberId);
            StringBuilder pages = new StringBuilder();
            for (Store.Section x : r.Sections) pages.append(pages.length() == 0 ? "" : "、").append(x.StartPage).append("-").append(x.EndPage);
            ev.add(new Object[]{r.CheckinTime, o("Avatar", w.Avatar, "Name", w.Name, "Content",
                    "阅读了《" + s.book(r.BookId).Title + "》第" + pages + "页，用时" + r.Minutes + "分钟", "TimeAgo", ago(r.CheckinTime))});
        }
        for (Finish f : s.Finishes) {
            if (!sameClass(m, f.MemberId)) continue;
            Member w = s.member(f.MemberId);
            ev.add(new Object[]{f.Time, o("Avatar", w.Avatar, "Name", w.Name, "Content", "读完了《" + s.book(f.BookId).Title + "》，写下了读后感", "TimeAgo", ago(f.Time))});
        }
        return newestFirst(ev);
    }

    /** Sorts [time, value] pairs newest first and keeps the values. */
    private static List<Object> newestFirst(List<Object[]> pairs) {
        pairs.sort(Comparator.comparing((Object[] a) -> (String) a[0]).reversed());
        List<Object> out = new ArrayList<>();
        for (Object[] a : pairs) out.add(a[1]);
        return out;
    }

    private static String ago(String time) {
        long min = Math.max(0, ChronoUnit.MINUTES.between(Store.time(time), LocalDateTime.now()));
        return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 24 * 60 ? min / 60 + "小时前" : min / (24 * 60) + "天前";
    }

    // --------------------------------------------------------------------------- library shelves

    private Shelf shelf(String owner, Book b) {
        for (Shelf x : s.Shelves) if (x.Owner.equals(owner) && x.BookId.equals(b.BookId)) return x;
        return null;
    }

    private boolean onShelf(String owner, Book b) { return shelf(owner, b) != null; }

    /** Shelves of a library category: 1 own, 2 class, 3 all classmates, 4 one classmate; newest first. */
    private List<Shelf> shelves(Member m, int category, String memberId) {
        Set<String> owners = new HashSet<>();
        if (category == 2) owners.add(m.ClassId);
        else if (category == 3) { for (Member c : classmates(m)) if (c != m) owners.add(c.MemberId); }
        else owners.add(category == 4 && !memberId.isEmpty() ? memberId : m.MemberId);
        List<Shelf> out = new ArrayList<>();
        for (Shelf x : s.Shelves) if (owners.contains(x.Owner)) out.add(0, x);
        return out;
    }

    private static Set<String> shelfBooks(List<Shelf> shelves) {
        Set<String> out = new HashSet<>();
        for (Shelf x : shelves) out.add(x.BookId);
        return out;
    }

    private List<Store.Tag> tags(Member m) {
        List<Store.Tag> out = new ArrayList<>();
        for (Store.Tag t : s.Tags) if (t.Owner.isEmpty() || t.Owner.equals(m.MemberId)) out.add(t);
        return out;
    }

    private static boolean matches(Book b, String keyword) {
        return keyword.isEmpty() || b.Title.contains(keyword) || b.Author.contains(keyword);
    }

    // ------------------------------------------------------------------------ suns, days, homework

    /** One sun record per sun: the sun world shows each record as one sun and counts one per collect. */
    private void newSun(Member m, Record r, int num, String state) {
        for (int i = 0; i < num; i++) {
            Sun u = new Sun();
            u.SunRecordId = s.id("sun");
            u.MemberId = m.MemberId;
            u.RecordId = r.ReadingRecordId;
            u.Num = 1;
            u.StartTime = now();
            u.State = state;
            s.Suns.add(u);
        }
    }

    /** 1 waits for a parent's confirmation, 2 being picked (30 minutes from StartTime), 3 ready to pick. */
    private static int sunStatus(Sun u) {
        if ("plan".equals(u.State)) return 1;
        return ChronoUnit.MINUTES.between(Store.time(u.StartTime), LocalDateTime.now()) < 30 ? 2 : 3;
    }

    /** The current 21-day round, counted from the member's first reading day. */
    private List<Map<String, Object>> days21(Member m) {
        Set<LocalDate> read = days(recs(m.MemberId));
        if (read.isEmpty()) throw new Fail(1027, "你还没有开始记录阅读呢！");
        LocalDate today = LocalDate.now(), first = Collections.min(read);
        LocalDate start = first.plusDays(Math.max(0, ChronoUnit.DAYS.between(first, today)) / 21 * 21);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            LocalDate d = start.plusDays(i);
            String day = d.format(Store.D);
            // CheckStatus: 1 read that day, 0 a past day without reading, 2 not yet (today or later)
            int check = read.contains(d) && !d.isAfter(today) ? 1 : d.isBefore(today) ? 0 : 2;
            int box = 0, stars = 0;
            if (i % 7 == 6) { // BoxStatus: 1 not reached, 2 can be opened, 3 opened, 4 missed
                Store.Box opened = null;
                for (Store.Box x : s.Boxes) if (x.MemberId.equals(m.MemberId) && x.SpecDate.equals(day)) opened = x;
                stars = opened != null ? opened.StarNum : 3 * (i + 1) / 7;
                box = opened != null ? 3 : check == 1 ? 2 : check == 2 ? 1 : 4;
            }
            out.add(o("SpecDate", day, "CheckStatus", check, "StarNum", stars, "BoxStatus", box, "IsToday", d.equals(today)));
        }
        return out;
    }

    private static final Pattern SUBJECT = Pattern.compile("([\\u4e00-\\u9fa5A-Za-z]{1,6})[:：]\\s*(.*)");

    /** Homework text → subjects with numbered items ("语文：" starts a subject, "1.背诵…" is an item). */
    private static List<Object> homeworks(String content, String homeworkId, List<String> done) {
        List<Object> subjects = new ArrayList<>();
        List<Object> items = null;
        int k = 0;
        for (String raw : content.split("\\r?\\n")) {
            String line = raw.trim();
            Matcher h = SUBJECT.matcher(line);
            if (h.matches()) {
                items = new ArrayList<>();
                subjects.add(o("Subject", h.group(1), "Items", items));
                line = h.group(2).trim();
            }
            if (line.isEmpty()) continue;
            if (items == null) {
                items = new ArrayList<>();
                subjects.add(o("Subject", "其他", "Items", items));
            }
            String id = homeworkId == null ? "" : homeworkId + "-" + (k + 1);
            k++;
            items.add(o("HomeworkItemId", id, "IsFinished", done != null && done.contains(id),
                    "Content", line.replaceFirst("^\\d+\\s*[.、．)）]\\s*", ""), "OrderNo", items.size() + 1));
        }
        if (k == 0) throw new Fail(2032, "没有识别出作业内容");
        return subjects;
    }

    private static List<String> itemIds(Homework h) {
        List<String> out = new ArrayList<>();
        for (int i = 1, n = countItems(h.Content); i <= n; i++) out.add(h.HomeworkId + "-" + i);
        return out;
    }

    private static int countItems(String content) {
        int n = 0;
        for (Object subject : homeworks(content, null, null)) n += ((List<?>) ((Map<?, ?>) subject).get("Items")).size();
        return n;
    }

    private int homeworkRatio(Member m) {
        int all = 0, done = 0;
        for (Homework h : s.Homeworks) {
            if (!h.ClassId.equals(m.ClassId)) continue;
            List<String> ids = itemIds(h);
            all += ids.size();
            if (h.Done.containsKey(m.MemberId)) for (String id : h.Done.get(m.MemberId)) if (ids.contains(id)) done++;
        }
        return pct(done, all);
    }

    private List<Store.Message> messages(Member m) {
        List<Store.Message> out = new ArrayList<>();
        for (Store.Message x : s.Messages) if (x.Target.isEmpty() || x.Target.equals(m.ClassId) || x.Target.equals(m.MemberId)) out.add(x);
        out.sort(Comparator.comparing((Store.Message x) -> x.Checkintime).reversed());
        return out;
    }

    // ------------------------------------------------------------------------------- small helpers

    /** 1 for the first term (September to January), 2 for the second (February to July). */
    private static int term() {
        int month = LocalDate.now().getMonthValue();
        return month >= 2 && month <= 7 ? 2 : 1;
    }

    private static LocalDateTime termStart() {
        LocalDate today = LocalDate.now();
        if (term() == 2) return LocalDate.of(today.getYear(), 2, 1).atStartOfDay();
        return LocalDate.of(today.getMonthValue() >= 8 ? today.getYear() : today.getYear() - 1, 9, 1).atStartOfDay();
    }

    private static String now() { return LocalDateTime.now().format(Store.DT); }

    private static int pct(int part, int whole) { return whole <= 0 ? 0 : part * 100 / whole; }

    private static String nz(String v) { return v == null ? "" : v; }

    /** Page n (1-based) of the given size; a size of 0 or less means everything. */
    private static <T> List<T> page(List<T> list, int n, int size) {
        if (size <= 0) return list;
        int from = Math.max(0, n - 1) * size;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static <T> List<T> first(List<T> list, int n) { return list.size() <= n ? list : new ArrayList<>(list.subList(0, n)); }

    private static <T> List<Object> map(Collection<T> list, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : list) out.add(f.apply(t));
        return out;
    }

    /** A JSON object whose keys are the entity's field names. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
