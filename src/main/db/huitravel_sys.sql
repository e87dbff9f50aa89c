-- The system database (res/raw/huitravel_sys) that SysDatabaseCopier copies and the DAOs read.
-- The build turns this file into an SQLite file: tables the DAOs query, a few rows each.
-- Cities carry their airline city codes; airports their IATA codes. XBAIDU/YBAIDU are Baidu
-- latitude/longitude, in the order the hotel search hands them on.

-- AirportDao, CityListProvider
CREATE TABLE HT_TICKET_CITY (HT_TICKET_CITY_CITY_AIRPORT_ID TEXT, HT_TICKET_CITY_ALIAS TEXT, HT_TICKET_CITY_CHNNAME TEXT,
  HT_TICKET_CITY_CHNSHORTNAME TEXT, HT_TICKET_CITY_PYNAME TEXT, HT_TICKET_CITY_PYSHORTNAME TEXT, HT_TICKET_CITY_AREAABNAME TEXT,
  HT_TICKET_CITY_DISPLAYSEQ INTEGER);
INSERT INTO HT_TICKET_CITY VALUES
  ('BJS', '北京', '北京市', '北京', 'beijing', 'bj', 'bj', 1),
  ('SHA', '上海', '上海市', '上海', 'shanghai', 'sh', 'sh', 2),
  ('CAN', '广州', '广州市', '广州', 'guangzhou', 'gz', 'gz', 3),
  ('SZX', '深圳', '深圳市', '深圳', 'shenzhen', 'sz', 'sz', 4),
  ('CTU', '成都', '成都市', '成都', 'chengdu', 'cd', 'cd', 5),
  ('HGH', '杭州', '杭州市', '杭州', 'hangzhou', 'hz', 'hz', 6),
  ('SIA', '西安', '西安市', '西安', 'xian', 'xa', 'xa', 7),
  ('KMG', '昆明', '昆明市', '昆明', 'kunming', 'km', 'km', 8);

CREATE TABLE HT_TICKET_AIRPORT (HT_TICKET_AIRPORT_ID TEXT, HT_TICKET_AIRPORT_CITYID TEXT, HT_TICKET_AIRPORT_CHNNAME TEXT,
  HT_TICKET_AIRPORT_PYNAME TEXT, HT_TICKET_AIRPORT_PYSHORTNAME TEXT, HT_TICKET_AIRPORT_ABNAME TEXT);
INSERT INTO HT_TICKET_AIRPORT VALUES
  ('PEK', 'BJS', '首都国际机场', 'shouduguojijichang', 'sdgjjc', 'PEK'),
  ('PVG', 'SHA', '浦东机场', 'pudongjichang', 'pdjc', 'PVG'),
  ('SHA', 'SHA', '虹桥机场', 'hongqiaojichang', 'hqjc', 'SHA'),
  ('CAN', 'CAN', '新白云机场', 'xinbaiyunjichang', 'xbyjc', 'CAN'),
  ('SZX', 'SZX', '宝安机场', 'baoanjichang', 'bajc', 'SZX'),
  ('CTU', 'CTU', '双流机场', 'shuangliujichang', 'sljc', 'CTU'),
  ('HGH', 'HGH', '萧山机场', 'xiaoshanjichang', 'xsjc', 'HGH'),
  ('XIY', 'SIA', '咸阳机场', 'xianyangjichang', 'xyjc', 'XIY'),
  ('KMG', 'KMG', '长水国际机场', 'changshuiguojijichang', 'csgjjc', 'KMG');

-- CityListProvider: a ticket city is listed only when some airline flies in or out of it.
CREATE TABLE HT_TICKET_AIRLINE (OUT_CITY TEXT, IN_CITY TEXT);
INSERT INTO HT_TICKET_AIRLINE VALUES
  ('BJS', 'SHA'), ('BJS', 'CAN'), ('SHA', 'SZX'), ('CTU', 'BJS'), ('HGH', 'KMG'), ('SIA', 'BJS');

-- CityListProvider: places without an airport; RES_JSON lists the airports near them.
CREATE TABLE NEARLY_AIRPORT (PY_SHORT TEXT, CITY_NO_PLANE TEXT, CITY_PY TEXT, RES_JSON TEXT);
INSERT INTO NEARLY_AIRPORT VALUES
  ('sz', '苏州', 'suzhou', '[{"Name":"虹桥机场","Code":"SHA","Dist":"85","Datas":[{"Name":"上海"}]},{"Name":"浦东机场","Code":"PVG","Dist":"130","Datas":[{"Name":"上海"}]}]');
CREATE TABLE NEARLY_JD (PY_SHORT TEXT, JD_NO_PLANE TEXT, JD_PY TEXT, RES_JSON TEXT);
INSERT INTO NEARLY_JD VALUES
  ('zz', '周庄', 'zhouzhuang', '[{"Name":"虹桥机场","Code":"SHA","Dist":"60","Datas":[{"Name":"上海"}]}]'),
  ('wz', '乌镇', 'wuzhen', '[{"Name":"萧山机场","Code":"HGH","Dist":"95","Datas":[{"Name":"杭州"}]}]');

-- TrainStationRepository: telegraph code, the app's station code, name, pinyin, hot flag, order
CREATE TABLE HT_TRAIN_CITY (HT_STATION_NO TEXT, HT_STATION_CODE TEXT, HT_STATION_NAME TEXT, HT_QUERY_CODE TEXT,
  HT_STATION_HOT TEXT, HT_STATION_SORT TEXT);
INSERT INTO HT_TRAIN_CITY VALUES
  ('BXP', '10000000', '北京西', 'beijingxi', '1', '1'),
  ('VNP', '28010000', '北京南', 'beijingnan', '1', '2'),
  ('IZQ', '22020000', '广州南', 'guangzhounan', '1', '1'),
  ('SHH', '32010000', '上海', 'shanghai', '1', '1'),
  ('AOH', '6010000', '上海虹桥', 'shanghaihongqiao', '1', '2'),
  ('IOQ', '30020000', '深圳北', 'shenzhenbei', '1', '3'),
  ('TJP', '16010000', '天津', 'tianjin', '1', '1');

-- CityRepository: the hotel cities, by the ids the app's code fixes (北京 10000000 and the hot cities);
-- a district's id starts with the first four digits of its city's.
CREATE TABLE HT_HOTEL_CITY (HT_HOTEL_CITY_ID TEXT, HT_HOTEL_CITY_CHNNAME TEXT, HT_HOTEL_CITY_CHNSHORTNAME TEXT,
  HT_HOTEL_CITY_PYNAME TEXT, HT_HOTEL_CITY_PYSHORTNAME TEXT, HT_HOTEL_CITY_AREAABNAME TEXT, HT_HOTEL_CITY_DISPLAYSEQ INTEGER);
INSERT INTO HT_HOTEL_CITY VALUES
  ('10000000', '北京市', '北京', 'beijing', 'bj', 'bj', 1),
  ('18000000', '上海市', '上海', 'shanghai', 'sh', 'sh', 2),
  ('28010000', '广州市', '广州', 'guangzhou', 'gz', 'gz', 3),
  ('28030000', '深圳市', '深圳', 'shenzhen', 'sz', 'sz', 4),
  ('20010000', '杭州市', '杭州', 'hangzhou', 'hz', 'hz', 5),
  ('32010000', '成都市', '成都', 'chengdu', 'cd', 'cd', 6),
  ('36010000', '西安市', '西安', 'xian', 'xa', 'xa', 7),
  ('31000000', '重庆市', '重庆', 'chongqing', 'cq', 'cq', 8),
  ('24020000', '青岛市', '青岛', 'qingdao', 'qd', 'qd', 9),
  ('19010000', '南京市', '南京', 'nanjing', 'nj', 'nj', 10),
  ('15020000', '大连市', '大连', 'dalian', 'dl', 'dl', 11),
  ('11000000', '天津市', '天津', 'tianjin', 'tj', 'tj', 12),
  ('30020000', '三亚市', '三亚', 'sanya', 'sy', 'sy', 13),
  ('19050000', '苏州市', '苏州', 'suzhou', 'sz', 'sz', 14);

-- AreaDao: provinces, cities, districts and their zip codes
CREATE TABLE HT_POST_PROVINCE (PROVINCEID INTEGER, PROVINCE TEXT);
INSERT INTO HT_POST_PROVINCE VALUES (110000, '北京市'), (310000, '上海市'), (440000, '广东省');
CREATE TABLE HT_POST_CITY (CITYID INTEGER, CITY TEXT, PROVINCEID INTEGER);
INSERT INTO HT_POST_CITY VALUES
  (110100, '北京市', 110000), (310100, '上海市', 310000), (440100, '广州市', 440000), (440300, '深圳市', 440000);
CREATE TABLE HT_POST_AREA (AREAID INTEGER, AREA TEXT, CITYID INTEGER);
INSERT INTO HT_POST_AREA VALUES
  (110105, '朝阳区', 110100), (110108, '海淀区', 110100), (310101, '黄浦区', 310100), (310115, '浦东新区', 310100),
  (440106, '天河区', 440100), (440304, '福田区', 440300);
CREATE TABLE HT_POST_ZIPCODE (AREAID INTEGER, ZIP TEXT);
INSERT INTO HT_POST_ZIPCODE VALUES
  (110105, '100020'), (110108, '100080'), (310101, '200001'), (310115, '200120'), (440106, '510630'), (440304, '518000');

-- ReminderDao, by the typeId each screen asks for
CREATE TABLE REMINDER_TEXT (typeId TEXT, content TEXT);
INSERT INTO REMINDER_TEXT VALUES
  ('4', '高级会员的权益说明。'),
  ('5', '兑换代金券的说明。'),
  ('6', '消费券的使用说明。'),
  ('7', '代金券的使用说明。'),
  ('8', '兑换会员费的说明。'),
  ('9', '会员登录的说明。'),
  ('n', '提取或充值流量的说明。');

-- HotelLocationDao: zones, metro lines and stations, districts (LV 4) and hubs of a hotel city
CREATE TABLE H_HOTEL_ZONE (BUSINESSCIRCLEID TEXT, BUSINESSCIRCLECHNNAME TEXT, AREAID TEXT);
INSERT INTO H_HOTEL_ZONE VALUES
  ('11010001', '王府井', '10000000'), ('11010002', '国贸', '10000000'), ('11010003', '中关村', '10000000'),
  ('11010004', '西单', '10000000'),
  ('31010001', '陆家嘴', '18000000'), ('31010002', '人民广场', '18000000'), ('31010003', '外滩', '18000000'),
  ('44010001', '天河路', '28010000'), ('44030001', '华强北', '28030000'), ('33010001', '西湖', '20010000');
CREATE TABLE H_HOTEL_LINE (ID TEXT, NAME TEXT, AREAID TEXT);
INSERT INTO H_HOTEL_LINE VALUES
  ('BJ10', '10号线', '10000000'), ('BJ1', '1号线', '10000000'), ('BJ2', '2号线', '10000000'), ('SH2', '2号线', '18000000');
CREATE TABLE H_HOTEL_STATION (NAME TEXT, XBAIDU TEXT, YBAIDU TEXT, LINEID TEXT);
INSERT INTO H_HOTEL_STATION VALUES
  ('王府井', '39.9154', '116.4238', 'BJ1'), ('国贸', '39.9160', '116.4732', 'BJ1'),
  ('西直门', '39.9479', '116.3677', 'BJ2'), ('北京站', '39.9122', '116.4399', 'BJ2'),
  ('知春路', '39.9836', '116.3519', 'BJ10'), ('三元桥', '39.9686', '116.4692', 'BJ10'),
  ('人民广场', '31.2367', '121.4816', 'SH2'), ('陆家嘴', '31.2420', '121.5100', 'SH2');
CREATE TABLE H_HOTEL_CITY (AREAID TEXT, AREACHNNAME TEXT, PARENTID TEXT, LV TEXT);
INSERT INTO H_HOTEL_CITY VALUES
  ('10000100', '东城区', '10000000', '4'), ('10000200', '西城区', '10000000', '4'), ('10000500', '朝阳区', '10000000', '4'),
  ('10000800', '海淀区', '10000000', '4'), ('18000100', '黄浦区', '18000000', '4'), ('18001500', '浦东新区', '18000000', '4'),
  ('28010600', '天河区', '28010000', '4'), ('28030400', '福田区', '28030000', '4'), ('20010600', '西湖区', '20010000', '4');
-- TYPEID: 135 airports, 166 railway stations, 163 coach stations
CREATE TABLE H_HOTEL_HUB (NAME TEXT, XBAIDU TEXT, YBAIDU TEXT, TYPEID INTEGER, AREAID TEXT);
INSERT INTO H_HOTEL_HUB VALUES
  ('首都国际机场', '40.0872', '116.6157', 135, '10000000'), ('北京西站', '39.9022', '116.3345', 166, '10000000'),
  ('北京南站', '39.8725', '116.3912', 166, '10000000'), ('六里桥长途客运站', '39.8937', '116.3218', 163, '10000000'),
  ('虹桥机场', '31.2018', '121.3473', 135, '18000000'), ('上海虹桥站', '31.1981', '121.3314', 166, '18000000');

-- HotelMemberDao: member levels and rights of three chains, by brand code
CREATE TABLE HOTEL_MEMBER (member_rank TEXT, member_discount TEXT, member_integral TEXT, member_id TEXT, hotel_code TEXT, hotel_mane TEXT);
INSERT INTO HOTEL_MEMBER VALUES
  ('普卡会员', '9.8折', '1元积1分', '1', '10180', '汉庭酒店连锁'), ('金卡会员', '9.5折', '1元积1.5分', '2', '10180', '汉庭酒店连锁'),
  ('普卡会员', '9.8折', '1元积1分', '1', '10053', '如家快捷酒店'), ('金卡会员', '9.5折', '1元积1.5分', '2', '10053', '如家快捷酒店'),
  ('普卡会员', '9.8折', '1元积1分', '1', '10050', '锦江之星旅馆连锁');
CREATE TABLE HOTEL_AUTHORITY (room_rate TEXT, member_integral TEXT, member_privilege TEXT, member_id TEXT, member_lv TEXT, hotel_code TEXT, hotel_mame TEXT);
INSERT INTO HOTEL_AUTHORITY VALUES
  ('9.8折', '1元积1分', '会员价入住', '1', '普卡会员', '10180', '汉庭酒店连锁'),
  ('9.5折', '1元积1.5分', '会员价入住，延迟退房', '2', '金卡会员', '10180', '汉庭酒店连锁'),
  ('9.8折', '1元积1分', '会员价入住', '1', '普卡会员', '10053', '如家快捷酒店'),
  ('9.5折', '1元积1.5分', '会员价入住，延迟退房', '2', '金卡会员', '10053', '如家快捷酒店'),
  ('9.8折', '1元积1分', '会员价入住', '1', '普卡会员', '10050', '锦江之星旅馆连锁');
