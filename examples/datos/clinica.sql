-- Datos de ejemplo de la clinica (Multibase/Informix) para la base de datos sustituta "clinica".
INSERT INTO des_sexo VALUES (1, 'Hombre'), (2, 'Mujer'), (3, 'Indeterminado');
INSERT INTO autonomias VALUES (1, 'Andalucia');
INSERT INTO provincias VALUES (41, 'Sevilla', 1), (29, 'Malaga', 1);
INSERT INTO poblacion VALUES (41091, 'SEVILLA', 41), (41038, 'DOS HERMANAS', 41);
INSERT INTO paises VALUES (1, 'ESPAÑA'), (2, 'FRANCIA');
INSERT INTO bdu_pais VALUES (724, 1, 'ESPAÑA'), (250, 2, 'FRANCIA');
INSERT INTO estcivil VALUES (1, 'Soltero'), (2, 'Casado');
INSERT INTO estudios VALUES (1, 'Primarios'), (2, 'Superiores');
INSERT INTO profesiones VALUES (1, 'Administrativo'), (2, 'Docente');
INSERT INTO d_estpac VALUES ('A', 'Activo'), ('D', 'Datos pendientes');
INSERT INTO des_ambito VALUES ('U', 'Urgencias'), ('H', 'Hospitalizacion');
INSERT INTO grupocas VALUES (1, 'Enfermedad comun'), (2, 'Accidente laboral');
INSERT INTO garantes VALUES (1, 'SAS', 1), (2, 'Mutua laboral', 2);
INSERT INTO ayudas VALUES (1, 'Informe de alta', 4), (2, 'Traumatologia', 2);
INSERT INTO mot_ingres VALUES (1, 'Dolor toracico'), (2, 'Traumatismo');
INSERT INTO des_procede VALUES (1, 'Domicilio'), (2, 'Centro de salud');
INSERT INTO distritos VALUES ('D01', 'Distrito Sevilla');
INSERT INTO hospitales VALUES ('C0101', 'C.S. El Porvenir', 'D01');
INSERT INTO otrpers VALUES (501, 'DR. MARTIN SOLIS', 'C0101');
INSERT INTO tipoles VALUES (1, 'Contusion'), (2, 'Fractura');
INSERT INTO us_usuarios VALUES (7001, 'agarcia', '12345678Z', 'clave', 301);
INSERT INTO usuariocentro VALUES ('agarcia', 'HVN');
INSERT INTO doc_hl7tipodoc VALUES (8, 'CLINICA1', '0011223344556677');
INSERT INTO pacientes (numerohc, nombre, apellid1, apellid2, sexo, fechanac, dni, numeross1, numeross2, numeross3,
  domiresi, poblares, provresi, paisresi, codipost, telefono, estadopa)
  VALUES (300101, 'JUAN', 'LOPEZ', 'MARIN', 1, DATE '1960-03-14', 11111111, 41, 12345678, 22,
  'C/ SIERPES 10', 41091, 41, 1, 41004, '954111111', 'A');
INSERT INTO pacientes (numerohc, nombre, apellid1, apellid2, sexo, fechanac, dni, domiresi, poblares, provresi,
  paisresi, codipost, telefono, estadopa)
  VALUES (300102, 'CARMEN', 'RUIZ', 'SOTO', 2, DATE '1985-07-02', 22222222, 'AV. ANDALUCIA 3', 41038, 41, 1, 41700,
  '954222222', 'A');
INSERT INTO pacientes (numerohc, nombre, apellid1, apellid2, sexo, fechanac, dni, domiresi, poblares, provresi,
  paisresi, estadopa)
  VALUES (300103, 'LUCIA', 'LOPEZ', 'VERA', 2, DATE '2001-11-20', 33333333, 'C/ FERIA 5', 41091, 41, 1, 'A');
INSERT INTO bdu_nuhsa (nuhsa, numerohc, provincia, pais) VALUES ('AN0000000101', 300101, 41, 724);
INSERT INTO bdu_nuhsa (nuhsa, numerohc, provincia, pais) VALUES ('AN0000000102', 300102, 41, 724);
INSERT INTO urg_pacalergia VALUES (300101, 'PENICILINA');
INSERT INTO urg_linalergias VALUES (300102, 'POLEN'), (300102, 'LATEX');
INSERT INTO urg_local VALUES ('MSET', 'Consulta medica'), ('TSET', 'Traumatologia');
INSERT INTO urg_ficus (numerohc, numicu, apelnom, edad, sexo, faltan_datos, serving, f_ingreso, h_ingreso, localizacion,
  alergia, prioridad, pet_espe, pet_enfer, pet_anali, pet_rayos, consulta)
  VALUES (300101, 9001, 'LOPEZ MARIN, JUAN', 66, 1, 'N', 'MED', CURRENT_DATE, 930, 'MSET', 'S', 3, 'N', 'S', 'S', 'S', 'C1');
INSERT INTO urg_ficus_ext VALUES (9001);
INSERT INTO urg_ris VALUES (9001, 'F', CURRENT_DATE, TIME '10:15:00', 1, 2);
INSERT INTO urg_ris VALUES (9001, 'P', NULL, NULL, 9, 9);
INSERT INTO nr_tecni VALUES (1, 2, 'Torax PA y lateral');
INSERT INTO labunipet VALUES ('URG', 'Urgencias');
INSERT INTO labestpe VALUES ('F', 'Finalizada');
INSERT INTO labdelab VALUES ('BQ', 'Bioquimica');
INSERT INTO labtiurg VALUES ('U', 'Urgente');
INSERT INTO labpeti VALUES (77001, 'F', CURRENT_DATE, TIME '10:40:00', 'URG', 'BQ', 'U', 9001, CURRENT_DATE, TIME '10:05:00');
INSERT INTO nr_citas VALUES (1, 'P', 300101, CURRENT_DATE + 7, TIME '09:00:00', 'Revision cardiologia', NULL);
INSERT INTO nr_citas VALUES (2, 'R', 300101, DATE '2020-01-10', TIME '09:00:00', 'Analitica', NULL);
INSERT INTO hl7_msg_destino VALUES ('hl7eng', 'A08'), ('hl7eng', 'A28');
